/*
 * Maps bracketed emoticon codes such as "[OK]" to drawable resource ids and finds such codes in
 * text. A static initializer fills one shared ArrayMap when the class loads. getImgByName looks a
 * code up, getImojiFromContent pulls candidate codes out of a string with a regex, and getEmojiMap
 * hands out the map itself. Extraction does not consult the map, so passing each extracted code to
 * getImgByName, which yields -1 for unknown codes, is what separates real emoticons from other
 * bracketed text.
 */
package com.dl.hdfish.utils;

import android.support.v4.util.ArrayMap;

import com.dl.hdfish.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理工具类
 */
public class EmotionUtils {
    /** 经典类型表情包 */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP;

    static {
        // Runs once when the class initialises, so the map is complete before any static method
        // can read it. Each key keeps its square brackets, which is the form both getImgByName and
        // the regex in getImojiFromContent work with.
        EMOTION_CLASSIC_MAP = new ArrayMap<>();
        // 经典表情
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.emoji_00);
        // Keys pair in order with drawables emoji_00 upward. Lookups are exact and case-sensitive,
        // and putting the same key again would overwrite its earlier id.
        EMOTION_CLASSIC_MAP.put("[撇嘴]", R.drawable.emoji_01);
        EMOTION_CLASSIC_MAP.put("[色]", R.drawable.emoji_02);
        EMOTION_CLASSIC_MAP.put("[发呆]", R.drawable.emoji_03);
        EMOTION_CLASSIC_MAP.put("[得意]", R.drawable.emoji_04);
        EMOTION_CLASSIC_MAP.put("[流泪]", R.drawable.emoji_05);
        EMOTION_CLASSIC_MAP.put("[害羞]", R.drawable.emoji_06);
        EMOTION_CLASSIC_MAP.put("[闭嘴]", R.drawable.emoji_07);
        EMOTION_CLASSIC_MAP.put("[睡]", R.drawable.emoji_08);
        EMOTION_CLASSIC_MAP.put("[大哭]", R.drawable.emoji_09);
        EMOTION_CLASSIC_MAP.put("[尴尬]", R.drawable.emoji_10);
        EMOTION_CLASSIC_MAP.put("[发怒]", R.drawable.emoji_11);
        EMOTION_CLASSIC_MAP.put("[调皮]", R.drawable.emoji_12);
        EMOTION_CLASSIC_MAP.put("[呲牙]", R.drawable.emoji_13);
        EMOTION_CLASSIC_MAP.put("[惊讶]", R.drawable.emoji_14);
        EMOTION_CLASSIC_MAP.put("[难过]", R.drawable.emoji_15);
        EMOTION_CLASSIC_MAP.put("[酷]", R.drawable.emoji_16);
        EMOTION_CLASSIC_MAP.put("[冷汗]", R.drawable.emoji_17);
        EMOTION_CLASSIC_MAP.put("[抓狂]", R.drawable.emoji_18);
        EMOTION_CLASSIC_MAP.put("[吐]", R.drawable.emoji_19);
        EMOTION_CLASSIC_MAP.put("[偷笑]", R.drawable.emoji_20);
        EMOTION_CLASSIC_MAP.put("[愉快]", R.drawable.emoji_21);
        EMOTION_CLASSIC_MAP.put("[白眼]", R.drawable.emoji_22);
        EMOTION_CLASSIC_MAP.put("[傲慢]", R.drawable.emoji_23);
        EMOTION_CLASSIC_MAP.put("[饥饿]", R.drawable.emoji_24);
        EMOTION_CLASSIC_MAP.put("[困]", R.drawable.emoji_25);
        EMOTION_CLASSIC_MAP.put("[惊恐]", R.drawable.emoji_26);
        EMOTION_CLASSIC_MAP.put("[流汗]", R.drawable.emoji_27);
        EMOTION_CLASSIC_MAP.put("[憨笑]", R.drawable.emoji_28);
        EMOTION_CLASSIC_MAP.put("[悠闲]", R.drawable.emoji_29);
        EMOTION_CLASSIC_MAP.put("[奋斗]", R.drawable.emoji_30);
        EMOTION_CLASSIC_MAP.put("[咒骂]", R.drawable.emoji_31);
        EMOTION_CLASSIC_MAP.put("[疑问]", R.drawable.emoji_32);
        EMOTION_CLASSIC_MAP.put("[嘘]", R.drawable.emoji_33);
        EMOTION_CLASSIC_MAP.put("[晕]", R.drawable.emoji_34);
        EMOTION_CLASSIC_MAP.put("[疯了]", R.drawable.emoji_35);
        EMOTION_CLASSIC_MAP.put("[衰]", R.drawable.emoji_36);
        EMOTION_CLASSIC_MAP.put("[骷髅]", R.drawable.emoji_37);
        EMOTION_CLASSIC_MAP.put("[敲打]", R.drawable.emoji_38);
        EMOTION_CLASSIC_MAP.put("[再见]", R.drawable.emoji_39);
        EMOTION_CLASSIC_MAP.put("[擦汗]", R.drawable.emoji_40);
        EMOTION_CLASSIC_MAP.put("[抠鼻]", R.drawable.emoji_41);
        EMOTION_CLASSIC_MAP.put("[鼓掌]", R.drawable.emoji_42);
        EMOTION_CLASSIC_MAP.put("[糗大了]", R.drawable.emoji_43);
        EMOTION_CLASSIC_MAP.put("[坏笑]", R.drawable.emoji_44);
        EMOTION_CLASSIC_MAP.put("[左哼哼]", R.drawable.emoji_45);
        EMOTION_CLASSIC_MAP.put("[右哼哼]", R.drawable.emoji_46);
        EMOTION_CLASSIC_MAP.put("[哈欠]", R.drawable.emoji_47);
        EMOTION_CLASSIC_MAP.put("[鄙视]", R.drawable.emoji_48);
        EMOTION_CLASSIC_MAP.put("[委屈]", R.drawable.emoji_49);
        EMOTION_CLASSIC_MAP.put("[快哭]", R.drawable.emoji_50);
        EMOTION_CLASSIC_MAP.put("[阴险]", R.drawable.emoji_51);
        EMOTION_CLASSIC_MAP.put("[亲亲]", R.drawable.emoji_52);
        EMOTION_CLASSIC_MAP.put("[吓]", R.drawable.emoji_53);
        EMOTION_CLASSIC_MAP.put("[可怜]", R.drawable.emoji_54);
        EMOTION_CLASSIC_MAP.put("[菜刀]", R.drawable.emoji_55);
        EMOTION_CLASSIC_MAP.put("[西瓜]", R.drawable.emoji_56);
        EMOTION_CLASSIC_MAP.put("[啤酒]", R.drawable.emoji_57);
        EMOTION_CLASSIC_MAP.put("[篮球]", R.drawable.emoji_58);
        EMOTION_CLASSIC_MAP.put("[乒乓]", R.drawable.emoji_59);
        EMOTION_CLASSIC_MAP.put("[咖啡]", R.drawable.emoji_60);
        EMOTION_CLASSIC_MAP.put("[饭]", R.drawable.emoji_61);
        EMOTION_CLASSIC_MAP.put("[猪头]", R.drawable.emoji_62);
        EMOTION_CLASSIC_MAP.put("[玫瑰]", R.drawable.emoji_63);
        EMOTION_CLASSIC_MAP.put("[凋谢]", R.drawable.emoji_64);
        EMOTION_CLASSIC_MAP.put("[嘴唇]", R.drawable.emoji_65);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.emoji_66);
        EMOTION_CLASSIC_MAP.put("[心碎]", R.drawable.emoji_67);
        EMOTION_CLASSIC_MAP.put("[蛋糕]", R.drawable.emoji_68);
        EMOTION_CLASSIC_MAP.put("[闪电]", R.drawable.emoji_69);
        EMOTION_CLASSIC_MAP.put("[炸弹]", R.drawable.emoji_70);
        EMOTION_CLASSIC_MAP.put("[刀]", R.drawable.emoji_71);
        EMOTION_CLASSIC_MAP.put("[足球]", R.drawable.emoji_72);
        EMOTION_CLASSIC_MAP.put("[瓢虫]", R.drawable.emoji_73);
        EMOTION_CLASSIC_MAP.put("[便便]", R.drawable.emoji_74);
        EMOTION_CLASSIC_MAP.put("[月亮]", R.drawable.emoji_75);
        EMOTION_CLASSIC_MAP.put("[太阳]", R.drawable.emoji_76);
        EMOTION_CLASSIC_MAP.put("[礼物]", R.drawable.emoji_77);
        EMOTION_CLASSIC_MAP.put("[拥抱]", R.drawable.emoji_78);
        EMOTION_CLASSIC_MAP.put("[强]", R.drawable.emoji_79);
        EMOTION_CLASSIC_MAP.put("[弱]", R.drawable.emoji_80);
        EMOTION_CLASSIC_MAP.put("[握手]", R.drawable.emoji_81);
        EMOTION_CLASSIC_MAP.put("[胜利]", R.drawable.emoji_82);
        EMOTION_CLASSIC_MAP.put("[抱拳]", R.drawable.emoji_83);
        EMOTION_CLASSIC_MAP.put("[勾引]", R.drawable.emoji_84);
        EMOTION_CLASSIC_MAP.put("[拳头]", R.drawable.emoji_85);
        EMOTION_CLASSIC_MAP.put("[差劲]", R.drawable.emoji_86);
        EMOTION_CLASSIC_MAP.put("[爱你]", R.drawable.emoji_87);
        // The two Latin keys are upper case and matching is exact. So getImgByName("[ok]") returns
        // -1, while "[OK]" returns the emoji_89 id.
        EMOTION_CLASSIC_MAP.put("[NO]", R.drawable.emoji_88);
        EMOTION_CLASSIC_MAP.put("[OK]", R.drawable.emoji_89);
        EMOTION_CLASSIC_MAP.put("[爱情]", R.drawable.emoji_90);
        EMOTION_CLASSIC_MAP.put("[飞吻]", R.drawable.emoji_91);
        EMOTION_CLASSIC_MAP.put("[跳跳]", R.drawable.emoji_92);
        EMOTION_CLASSIC_MAP.put("[发抖]", R.drawable.emoji_93);
        EMOTION_CLASSIC_MAP.put("[怄火]", R.drawable.emoji_94);
        EMOTION_CLASSIC_MAP.put("[转圈]", R.drawable.emoji_95);
        EMOTION_CLASSIC_MAP.put("[磕头]", R.drawable.emoji_96);
        EMOTION_CLASSIC_MAP.put("[回头]", R.drawable.emoji_97);
        EMOTION_CLASSIC_MAP.put("[跳绳]", R.drawable.emoji_98);
        EMOTION_CLASSIC_MAP.put("[投降]", R.drawable.emoji_99);
        EMOTION_CLASSIC_MAP.put("[激动]", R.drawable.emoji_100);
        EMOTION_CLASSIC_MAP.put("[乱舞]", R.drawable.emoji_101);
        EMOTION_CLASSIC_MAP.put("[献吻]", R.drawable.emoji_102);
        EMOTION_CLASSIC_MAP.put("[左太极]", R.drawable.emoji_103);
        // Last entry: the ids run from emoji_00 through emoji_104, one per put.
        EMOTION_CLASSIC_MAP.put("[右太极]", R.drawable.emoji_104);
    }

    /**
     * Looks up the exact bracketed code. For example, "[OK]" gives the id of R.drawable.emoji_89,
     * while "OK" without brackets, or any unknown code, gives -1. ArrayMap does a binary search
     * over key hash codes, which suits a small table like this one.
     */
    public static int getImgByName(String imgName) {
        Integer integer = EMOTION_CLASSIC_MAP.get(imgName);
        // -1 serves as the not-found marker because unboxing the null that get returns into an int
        // would throw.
        return integer == null ? -1 : integer;
    }

    /**
     * Returns every bracketed run in order of appearance, whether or not it is a known code. A
     * string with no match gives an empty list.
     */
    public static List<String> getImojiFromContent(String content){
        List<String> imojis=new ArrayList<>();
        // Matches '[', then 1 to 10 characters that are not '[', then ']'. For example,
        // "hi[OK]yo[]" gives just "[OK]", because "[]" has no inner character, and a bracketed
        // name of 11 or more characters is skipped. Only '[' is excluded inside, so ']' can fall
        // within a match: in "[OK]x]" the greedy run takes "OK]x" and the single match is
        // "[OK]x]".
        Pattern pattern1 = Pattern.compile( "\\[[^\\[]{1,10}\\]");
        Matcher matcher1 = pattern1.matcher(content);
        // Each find resumes after the previous match, so the returned matches never overlap.
        while (matcher1.find()) {
            imojis.add(matcher1.group());
        }
        return imojis;
    }


    /**
     * 根据类型获取表情数据源
     */
    public static ArrayMap<String, Integer> getEmojiMap(int emotionType) {
        ArrayMap<String, Integer> emotionMap;
        // Every emotionType, 1 or any other value, falls through to the classic map.
        switch (emotionType) {
            // 默认经典表情
            case 1:
            default:
                // Returns the shared static map itself, not a copy, so a change made through the
                // result is seen by every other caller and by getImgByName.
                emotionMap = EMOTION_CLASSIC_MAP;
                break;
        }
        return emotionMap;
    }
}
