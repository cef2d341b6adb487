// Stand-in for the nend SDK's ad server response (net.nend.android.ad.data.ApiResponse).
package net.nend.android.ad.data;

public class ApiResponse {
    public final String body;

    public ApiResponse(String body) {
        this.body = body;
    }
}
