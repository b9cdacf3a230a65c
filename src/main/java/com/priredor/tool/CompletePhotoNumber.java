/*
 * Decides whether a goods name falls into a fixed set of categories by plain substring search. The
 * set holds Chinese names of bathroom and kitchen hardware, such as faucets, angle valves, towel
 * racks and their removal items, followed by a numbered series of dealer-name strings from 01 to
 * 85. The class keeps no state, so one instance can serve any number of calls.
 */
package com.priredor.tool;

/**
 * Holds no fields, but the method is not static, so the caller must create an instance to use it.
 */
public class CompletePhotoNumber {
    /**
     * Returns true as soon as any listed text occurs anywhere inside GOODS_NAME, and the || chain
     * stops at the first hit, so the order of entries affects only speed, not the result. Matching
     * is case-sensitive and exact to the character, with no trimming. A null argument throws
     * NullPointerException on the first contains call. An empty string yields false because no
     * listed text is empty.
     */
    public boolean photoNumber(String GOODS_NAME) {
        // Short terms also match inside longer ones: a name holding 感应龙头 already succeeds on 龙头,
        // and 卫浴五金套件 succeeds on 五金, so deleting a longer entry alone does not stop such names
        // matching; the short term must be removed or narrowed too. The dealer checks are
        // substrings as well, so "Example Dealer 100" contains "Example Dealer 10" and returns
        // true, while "Example Dealer 1" matches none because every entry carries two digits.
        return GOODS_NAME.contains("龙头") || GOODS_NAME.contains("角阀") || GOODS_NAME.contains("五金挂件") || GOODS_NAME.contains("五金") || GOODS_NAME.contains("挂件") || GOODS_NAME.contains("淋浴杆")
                || GOODS_NAME.contains("干发器/酒店电吹风") || GOODS_NAME.contains("手纸箱") || GOODS_NAME.contains("烘手器") || GOODS_NAME.contains("感应龙头") || GOODS_NAME.contains("花洒配件") || GOODS_NAME.contains("净身盆龙头")
                || GOODS_NAME.contains("拖把池龙头") || GOODS_NAME.contains("洗衣机龙头") || GOODS_NAME.contains("浴缸淋浴龙头") || GOODS_NAME.contains("面盆龙头") || GOODS_NAME.contains("厨卫龙头配件拆除")
                || GOODS_NAME.contains("其它卫浴配件拆除") || GOODS_NAME.contains("进水软管拆除") || GOODS_NAME.contains("厨卫龙头配件") || GOODS_NAME.contains("其它卫浴配件")
                || GOODS_NAME.contains("进水软管") || GOODS_NAME.contains("卫浴五金套件拆除") || GOODS_NAME.contains("卫浴五金单件拆除") || GOODS_NAME.contains("卫浴五金套件")
                || GOODS_NAME.contains("马桶刷/马桶杯") || GOODS_NAME.contains("皂液器") || GOODS_NAME.contains("浴室角架")
                || GOODS_NAME.contains("卫浴置物架") || GOODS_NAME.contains("美容镜") || GOODS_NAME.contains("浴室扶手") || GOODS_NAME.contains("毛巾环")
                || GOODS_NAME.contains("毛巾杆/毛巾挂") || GOODS_NAME.contains("肥皂盒/皂碟") || GOODS_NAME.contains("卷纸器/纸巾架") || GOODS_NAME.contains("化妆品架")
                || GOODS_NAME.contains("挂钩/挂衣钩") || GOODS_NAME.contains("浴巾架/毛巾架") || GOODS_NAME.contains("杯架/漱口杯") || GOODS_NAME.contains("座便器配件")
                || GOODS_NAME.contains("浴缸配件") || GOODS_NAME.contains("Example Dealer 01") || GOODS_NAME.contains("Example Dealer 02") || GOODS_NAME.contains("Example Dealer 03")
                || GOODS_NAME.contains("Example Dealer 04") || GOODS_NAME.contains("Example Dealer 05") || GOODS_NAME.contains("Example Dealer 06")
                || GOODS_NAME.contains("Example Dealer 07") || GOODS_NAME.contains("Example Dealer 08") || GOODS_NAME.contains("Example Dealer 09") || GOODS_NAME.contains("Example Dealer 10")
                || GOODS_NAME.contains("Example Dealer 11") || GOODS_NAME.contains("Example Dealer 12") || GOODS_NAME.contains("Example Dealer 13")||GOODS_NAME.contains("Example Dealer 14")
                || GOODS_NAME.contains("Example Dealer 15") || GOODS_NAME.contains("Example Dealer 16") || GOODS_NAME.contains("Example Dealer 17") || GOODS_NAME.contains("Example Dealer 18")||GOODS_NAME.contains("Example Dealer 19")
                || GOODS_NAME.contains("Example Dealer 20") || GOODS_NAME.contains("Example Dealer 21") || GOODS_NAME.contains("Example Dealer 22") || GOODS_NAME.contains("Example Dealer 23")
                || GOODS_NAME.contains("Example Dealer 24") || GOODS_NAME.contains("Example Dealer 25") || GOODS_NAME.contains("Example Dealer 26") || GOODS_NAME.contains("Example Dealer 27")
                || GOODS_NAME.contains("Example Dealer 28") || GOODS_NAME.contains("Example Dealer 29") || GOODS_NAME.contains("Example Dealer 30") || GOODS_NAME.contains("Example Dealer 31")
                || GOODS_NAME.contains("Example Dealer 32") || GOODS_NAME.contains("Example Dealer 33") || GOODS_NAME.contains("Example Dealer 34") || GOODS_NAME.contains("Example Dealer 35")
                || GOODS_NAME.contains("Example Dealer 36") || GOODS_NAME.contains("Example Dealer 37") || GOODS_NAME.contains("Example Dealer 38")
                || GOODS_NAME.contains("Example Dealer 39") || GOODS_NAME.contains("Example Dealer 40") || GOODS_NAME.contains("Example Dealer 41")
                ||GOODS_NAME.contains("Example Dealer 42")|| GOODS_NAME.contains("Example Dealer 43")|| GOODS_NAME.contains("Example Dealer 44") || GOODS_NAME.contains("Example Dealer 45")|| GOODS_NAME.contains("Example Dealer 46")|| GOODS_NAME.contains("Example Dealer 47")
                || GOODS_NAME.contains("Example Dealer 48")|| GOODS_NAME.contains("Example Dealer 49")|| GOODS_NAME.contains("Example Dealer 49")|| GOODS_NAME.contains("Example Dealer 50")|| GOODS_NAME.contains("Example Dealer 51")|| GOODS_NAME.contains("Example Dealer 52")|| GOODS_NAME.contains("Example Dealer 53")
                ||GOODS_NAME.contains("Example Dealer 54")|| GOODS_NAME.contains("Example Dealer 55")|| GOODS_NAME.contains("Example Dealer 56")|| GOODS_NAME.contains("Example Dealer 57")|| GOODS_NAME.contains("Example Dealer 58")|| GOODS_NAME.contains("Example Dealer 59")
                || GOODS_NAME.contains("Example Dealer 60")|| GOODS_NAME.contains("Example Dealer 61")|| GOODS_NAME.contains("Example Dealer 62")|| GOODS_NAME.contains("Example Dealer 63")|| GOODS_NAME.contains("Example Dealer 64")|| GOODS_NAME.contains("Example Dealer 65")
                || GOODS_NAME.contains("Example Dealer 66")|| GOODS_NAME.contains("Example Dealer 67")|| GOODS_NAME.contains("Example Dealer 68")|| GOODS_NAME.contains("Example Dealer 69")|| GOODS_NAME.contains("Example Dealer 70")|| GOODS_NAME.contains("Example Dealer 71")
                || GOODS_NAME.contains("Example Dealer 72")|| GOODS_NAME.contains("Example Dealer 73")|| GOODS_NAME.contains("Example Dealer 74")|| GOODS_NAME.contains("Example Dealer 75")|| GOODS_NAME.contains("Example Dealer 76")
                || GOODS_NAME.contains("Example Dealer 77")|| GOODS_NAME.contains("Example Dealer 78")|| GOODS_NAME.contains("Example Dealer 79") || GOODS_NAME.contains("Example Dealer 80")||GOODS_NAME.contains("Example Dealer 81")
                || GOODS_NAME.contains("Example Dealer 82")|| GOODS_NAME.contains("Example Dealer 83")|| GOODS_NAME.contains("Example Dealer 84")|| GOODS_NAME.contains("Example Dealer 85");
    }
}
