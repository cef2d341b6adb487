/*
 * Loads the game's text for one language and country from the internal lng/lang2 bundle and copies
 * every entry the screens use into public fields, once, at construction. Text keys are read with
 * bundle.get, and two numeric entries are parsed with fallbacks. The bundle is kept so that
 * patterned entries can be filled in later through format, getRewardDesc or getRemoveAdDesc.
 * Switching language needs a new instance, since nothing in this class reloads the fields.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

public class LocalizedStrings {
    /**
     * Kept after construction because the three format methods read their patterns from it; the
     * fields below are copies taken once.
     */
    I18NBundle bundle;
    /**
     * The public fields are assigned only in the constructor and are not changed anywhere else in
     * this class.
     */
    public String title;
    public String font;
    public String start;
    public String gdpr;
    public String language;
    public String copyright;
    public String copyrightLink;
    public String privacyPolicy;
    public String privacyPolicyDesc01;
    public String privacyPolicyDesc02;
    public String privacyPolicyDesc03;
    public String privacyPolicyDesc04;
    public String privacyPolicyDesc05;
    public String privacyPolicyDesc06;
    public String privacyPolicyDesc07;
    public String privacyPolicyDesc08;
    public String privacyPolicyDesc09;
    public String privacyPolicyDesc10;
    public String delete;
    public String deleteDesc;
    public String returnText;
    public String removeAd;
    public String removeAdDesc;
    public String reward;
    public String rewardDesc;
    public String loading;
    public String restart;
    /**
     * Integer read from rate_interstitial, defaulting to 5 when the entry cannot be read or
     * parsed.
     */
    public int rateInterstitial;
    /**
     * Integer read from the key spelled font_ajust, defaulting to 0; the properties files must use
     * that exact spelling.
     */
    public int fontAdjust;
    public String sumAnt;
    public String sumFood;
    public String experience;
    public String auto;
    public String manual;
    public String yes;
    public String no;
    public String all;
    public String buildDesc;
    public String layoutDesc;
    public String cost;
    public String menu;
    public String attack;
    public String item;
    public String layout;
    public String config;
    public String flowerDesc;
    public String pondDesc;
    public String grassDesc;
    public String treeDesc;
    public String cannonDesc;
    public String colonyDesc;
    public String soundOn;
    public String soundOff;
    public String musicOn;
    public String musicOff;
    public String music;
    public String random;
    public String returnTitle;
    public String attackDesc;
    public String battle;
    public String hp;
    public String retreat;
    public String stageClear;
    public String stageFail;
    public String gameComplete;

    /**
     * Takes the language and country codes from the game object, so the locale is whatever
     * langCode and countryCode hold when this is built.
     */
    public LocalizedStrings(MainGame mainGame) {
        this(mainGame.langCode, mainGame.countryCode);
    }

    public LocalizedStrings(String langCode, String countryCode) {
        // Names only the base file relative to the internal assets; the bundle loader adds the
        // locale tags and the .properties suffix.
        FileHandle baseFileHandle = Gdx.files.internal("lng" + GameUtil.FILE_SEPARATOR + "lang2");
        Locale locale = new Locale(langCode, countryCode);
        Locale localeEn = new Locale("en", "US");
        Locale localeEs = new Locale("es", "ES");
        Locale localePt = new Locale("pt", "BR");
        Locale localeDe = new Locale("de", "GE");
        Locale localeFr = new Locale("fr", "FR");
        Locale localeHi = new Locale("hi", "IN");
        Locale localeRu = new Locale("ru", "RU");
        Locale localeKr = new Locale("ko", "KR");
        Locale localeZh = new Locale("zh", "CN");
        Locale localeTw = new Locale("zh", "TW");
        Locale localeIt = new Locale("it", "IT");
        Locale localeTr = new Locale("tr", "TR");
        Locale localeTh = new Locale("th", "TH");
        Locale localeVi = new Locale("vi", "VN");
        Locale localeId = new Locale("in", "ID");
        // createBundle tries the most specific file first. For codes ko and KR it looks for
        // lang2_ko_KR, then lang2_ko, then the plain lang2 file, so missing translations still
        // resolve to some file.
        bundle = I18NBundle.createBundle(baseFileHandle, locale);
        this.title = this.bundle.get("title");
        this.font = this.bundle.get("font");
        this.start = this.bundle.get("start");
        this.gdpr = this.bundle.get("gdpr");
        this.language = this.bundle.get("language");
        this.copyright = this.bundle.get("copyright");
        this.copyrightLink = this.bundle.get("copyright_link");
        this.privacyPolicy = this.bundle.get("privacypolicy");
        this.privacyPolicyDesc01 = this.bundle.get("privacypolicy_desc_01");
        this.privacyPolicyDesc02 = this.bundle.get("privacypolicy_desc_02");
        this.privacyPolicyDesc03 = this.bundle.get("privacypolicy_desc_03");
        this.privacyPolicyDesc04 = this.bundle.get("privacypolicy_desc_04");
        this.privacyPolicyDesc05 = this.bundle.get("privacypolicy_desc_05");
        this.privacyPolicyDesc06 = this.bundle.get("privacypolicy_desc_06");
        this.privacyPolicyDesc07 = this.bundle.get("privacypolicy_desc_07");
        this.privacyPolicyDesc08 = this.bundle.get("privacypolicy_desc_08");
        this.privacyPolicyDesc09 = this.bundle.get("privacypolicy_desc_09");
        this.privacyPolicyDesc10 = this.bundle.get("privacypolicy_desc_10");
        this.delete = this.bundle.get("delete");
        this.deleteDesc = this.bundle.get("delete_desc");
        // Because return is a Java keyword, the field is named returnText while the key stays
        // return.
        this.returnText = this.bundle.get("return");
        this.removeAd = this.bundle.get("remove_ad");
        this.removeAdDesc = this.bundle.get("remove_ad_desc");
        this.reward = this.bundle.get("reward");
        // rewardDesc and removeAdDesc hold the raw pattern with its placeholders unfilled;
        // getRewardDesc and getRemoveAdDesc return the filled-in text.
        this.rewardDesc = this.bundle.get("reward_desc");
        this.loading = this.bundle.get("loading");
        this.restart = this.bundle.get("restart");
        // Numeric entries fall back to defaults when missing or malformed.
        int rateInt = 5;
        // A missing key and a non-integer value both end in the empty catch, so rateInt keeps 5.
        // An entry of 3 gives 3, while an entry of three falls back to 5.
        try {
            rateInt = Integer.valueOf(this.bundle.get("rate_interstitial"));
        } catch (Exception e) {
        }
        this.rateInterstitial = rateInt;
        int fontAdjust = 0;
        // Same fallback pattern: fontAdjust stays 0 unless the entry parses as an integer, with
        // negative values such as -2 accepted.
        try {
            fontAdjust = Integer.valueOf(this.bundle.get("font_ajust"));
        } catch (Exception e2) {
        }
        this.fontAdjust = fontAdjust;
        this.sumAnt = this.bundle.get("sum_ant");
        this.sumFood = this.bundle.get("sum_food");
        // The experience field reads the shorter key exp.
        this.experience = this.bundle.get("exp");
        this.auto = this.bundle.get("auto");
        this.manual = this.bundle.get("manual");
        this.yes = this.bundle.get("yes");
        this.no = this.bundle.get("no");
        this.all = this.bundle.get("all");
        this.buildDesc = this.bundle.get("build_desc");
        this.layoutDesc = this.bundle.get("layout_desc");
        this.cost = this.bundle.get("cost");
        this.menu = this.bundle.get("menu");
        this.attack = this.bundle.get("attack");
        this.item = this.bundle.get("item");
        this.layout = this.bundle.get("layout");
        this.config = this.bundle.get("config");
        this.flowerDesc = this.bundle.get("flower_desc");
        this.pondDesc = this.bundle.get("pond_desc");
        this.grassDesc = this.bundle.get("grass_desc");
        this.treeDesc = this.bundle.get("tree_desc");
        this.cannonDesc = this.bundle.get("cannon_desc");
        this.colonyDesc = this.bundle.get("colony_desc");
        this.soundOn = this.bundle.get("sound_on");
        this.soundOff = this.bundle.get("sound_off");
        this.musicOn = this.bundle.get("music_on");
        this.musicOff = this.bundle.get("music_off");
        this.music = this.bundle.get("music");
        this.random = this.bundle.get("random");
        this.returnTitle = this.bundle.get("return_title");
        this.attackDesc = this.bundle.get("attack_desc");
        this.battle = this.bundle.get("battle");
        this.hp = this.bundle.get("hp");
        this.retreat = this.bundle.get("retreat");
        this.stageClear = this.bundle.get("stage_clear");
        this.stageFail = this.bundle.get("stage_fail");
        this.gameComplete = this.bundle.get("game_complete");
    }

    public String getRewardDesc(String reward) {
        // Fills the reward_desc pattern with the given text; if the entry were Earn {0}, passing
        // 50 would give Earn 50.
        return this.bundle.format("reward_desc", reward);
    }

    public String getRemoveAdDesc(String removeAd) {
        // Fills the remove_ad_desc pattern the same way, with the argument replacing its first
        // placeholder.
        return this.bundle.format("remove_ad_desc", removeAd);
    }

    public String format(String key, Object... args) {
        // General pattern fill for any key, where args replace {0}, {1} and so on in the order
        // given.
        return this.bundle.format(key, args);
    }
}
