/*
 * Shared game helpers: a character filter used to build font glyph sets, two ways of cutting a
 * sprite sheet into row-major frames, the ant cap from colony count, and a sleep that swallows
 * interruption.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

// このクラスは、ゲーム内で使用される各種のユーティリティメソッドや定数が含まれています。
public class GameUtil {

    // 使用する変数
    // 画面サイズの短い方
    public static final int minScreenSize = Math.min(480, 800);
    // 音楽リスト
    static final String[] MUSIC_TRACKS = { "t_midi044_dungeon04.mp3", "t_midi049_town16.mp3", "t_midi083_positive05.mp3", "t_midi091_positive06.mp3", "t_midi092_town23.mp3" };
    //  ファイルパスの区切り文字
    static final String FILE_SEPARATOR = System.getProperty("file.separator");

    // 指定の文字を排除する（重複する文字も除く）
    static String removeChars(String chars,String input)
    {
        String output="";
        //そもそもnullだった場合
        if (input==null) return "";
        //それ以外は
        int len = input.length();
        for (int i=0;i<len;i++)
        {
            // Keeps each character of input that is not in chars and not already kept, in
            // first-seen order; for chars "a" and input "banana", b is kept, a is skipped, n is
            // kept and the second n is a duplicate, giving "bn".
            if (!(chars.indexOf(input.charAt(i))!=-1||output.indexOf(input.charAt(i))!=-1))
            {
                output+=input.charAt(i);
            }
        }
        return output;
    }

    /**
     * Tile size uses integer division, so leftover pixels are dropped: a 256-pixel-wide region
     * with 3 columns gives 85-pixel tiles. A column or row of zero throws ArithmeticException.
     */
    static Animation createAnimation(TextureRegion region, int column, int row, float speed) {
        // テクスチャーをスプリット
        TextureRegion[][] tmp = region.split(region.getRegionWidth() / column, region.getRegionHeight() / row);
        // 配列の初期化
        TextureRegion[] frames = new TextureRegion[column*row];
        int index = 0; 	// 初期値

        for(int r=0;r<row;r++){
            for(int c=0;c<column;c++){
                // split returns tiles indexed [row][column], so frames run left to right along
                // each row, then down.
                frames[index]=tmp[r][c];	// 2次元から1次元へ変換
                index++;
            }
        }
        return new Animation<TextureRegion>(speed, frames);
    }

    /**
     * Cuts the region the same way as createAnimation, but returns the frame array instead of
     * wrapping it.
     */
    public static TextureRegion[] splitRegions(TextureRegion region, int column, int row) {
        // テクスチャーをスプリット
        TextureRegion[][] tmp = region.split(region.getRegionWidth() / column, region.getRegionHeight() / row);
        // 配列の初期化
        TextureRegion[] frames = new TextureRegion[column*row];
        int index = 0; 	// 初期値

        for(int r=0;r<row;r++){
            for(int c=0;c<column;c++){
                frames[index]=tmp[r][c];	// 2次元から1次元へ変換
                index++;
            }
        }
        return frames;
    }

    /**
     * The cap is 1000 plus 200 for each colony. Three colonies give 1600, and
     * an empty list gives 1000.
     */
    static int computeAntCap(ArrayList<Unit> units){
        int cap = 0;

        int unitSize = units.size();

        for (int k = 0; k < unitSize; k++) {
            if (units.get(k).isColony()) {
                cap++;
            }
        }

        cap *= 200;
        cap += 1000;

        return cap;
    }

    static void sleep(long millis) {
        try {
            // If interrupted, the sleep ends early and the stack trace is printed. The thread's
            // interrupt status stays cleared, since Thread.sleep clears it when it throws.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
