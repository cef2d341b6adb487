/*
 * Reads the device's locale settings. One method turns a saved language choice into a language and
 * country pair, falling back to the system locale. The other tells whether the system country is
 * in a fixed list of European codes. Both read Resources.getSystem(), so they see the device-wide
 * locale rather than a locale set on the app's own resources. On Android N and above both take the
 * first entry of the LocaleList; below N they use the older single Configuration.locale.
 */
package com.zenvarix.tapant;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Locale;

public class LocaleUtil {
    static String[] loadLanguage(Context act) {
        // Stays 0 when the "lan" file is missing or unreadable, since FileNotFoundException is an
        // IOException, so the system locale is then used.
        int state = 0;
        // ObjectInputStream reads a stream header before readInt, so the file must hold an int
        // written through ObjectOutputStream.
        try (FileInputStream fis = act.openFileInput("lan");
             ObjectInputStream in = new ObjectInputStream(fis)) {
            state = in.readInt();
        } catch (IOException e) {
            e.getMessage();
        }
        // Index 0 holds the language code and index 1 the country code. A saved value outside 0 to
        // 16 matches no case and returns both empty.
        String[] locale = {"",""};
        switch (state) {
            case 0:
                act.getResources();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Configuration configuration = Resources.getSystem().getConfiguration();
                    LocaleList locales = configuration.getLocales();
                    Locale locale_ = locales.get(0);
                    locale[0] = locale_.getLanguage();
                    locale[1] = locale_.getCountry();
                } else {
                    Resources systemRes = Resources.getSystem();
                    Configuration configuration = systemRes.getConfiguration();
                    Locale locale_ = configuration.locale;
                    locale[0] = locale_.getLanguage();
                    locale[1] = locale_.getCountry();
                }

                break;
            case 1:
                // Cases 1 to 16 fix the language and leave the country empty, except 16, which
                // also sets TW.
                locale[0] = "de";//deutch
                break;
            case 2:
                locale[0] = "en";//english
                break;
            case 3:
                locale[0] = "es";//español
                break;
            case 4:
                locale[0] = "fr";//français
                break;
            case 5:
                locale[0] = "hi";//hindi
                break;
            case 6:
                locale[0] = "in";//indonesian
                break;
            case 7:
                locale[0] = "it";//italiano
                break;
            case 8:
                locale[0] = "ja";//日本語
                break;
            case 9:
                locale[0] = "ko";//한국어
                break;
            case 10:
                locale[0] = "pt";//português
                break;
            case 11:
                locale[0] = "ru";//русский
                break;
            case 12:
                locale[0] = "th";//thai
                break;
            case 13:
                locale[0] = "tr";//türkçe
                break;
            case 14:
                locale[0] = "vi";//tiếng Việt
                break;
            case 15:
                locale[0] = "zh";//简体中文
                break;
            case 16:
                locale[0] = "zh";//繁体中文
                locale[1] = "TW";
                break;
        }
        return locale;
    }

    public static boolean isEuCountry(Context act) {
        // The list is rebuilt on each call and holds 30 uppercase two-letter codes, matching the
        // uppercase form that Locale.getCountry returns.
        ArrayList<String> stringArrayList = new ArrayList<>();
        stringArrayList.add("AT");//austria
        stringArrayList.add("BE");//belgium
        stringArrayList.add("BG");//bulgaria
        stringArrayList.add("HR");//croatia
        stringArrayList.add("CY");//cyprus
        stringArrayList.add("CZ");//czech
        stringArrayList.add("DK");//denmark
        stringArrayList.add("EE");//estonia
        stringArrayList.add("FI");//finland
        stringArrayList.add("FR");//FRANCE
        stringArrayList.add("DE");//GERMANY
        stringArrayList.add("GR");//GREECE
        stringArrayList.add("HU");//HUNGARY
        stringArrayList.add("IE");//IRELAND
        stringArrayList.add("IT");//ITALY
        stringArrayList.add("LV");//LATVIA
        stringArrayList.add("LT");//LITHUANIA
        stringArrayList.add("LU");//LUXEMBOURG
        stringArrayList.add("MT");//MALTA
        stringArrayList.add("NL");//NETHERLANDS
        stringArrayList.add("PL");//POLAND
        stringArrayList.add("PT");//PORTUGAL
        stringArrayList.add("RO");//ROMANIA
        stringArrayList.add("SK");//SLOVAKIA
        stringArrayList.add("SI");//SLOVENIA
        stringArrayList.add("ES");//SPAIN
        stringArrayList.add("SE");//SWEDEN
        stringArrayList.add("GB");//UNITED KINGDOM
        stringArrayList.add("NO");//norway
        stringArrayList.add("LI");//liechtenstein

        Locale locale_;
        act.getResources();
        Resources systemRes = Resources.getSystem();
        Configuration configuration = systemRes.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = configuration.getLocales();
            locale_ = locales.get(0);
        } else {
            locale_ = configuration.locale;
        }
        // An empty country, as for a locale without a region, matches no entry and gives false.
        String country = locale_.getCountry();
        int size = stringArrayList.size();
        boolean status = false;
        for (int i = 0; i < size; i++) {
            // The match is case-sensitive, and the loop stops at the first hit.
            if (country.equals(stringArrayList.get(i))) {
                status = true;
                break;
            }
        }
        return status;
    }

}
