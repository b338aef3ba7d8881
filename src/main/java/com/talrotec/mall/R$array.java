/*
 * Maps four array names to IDs 0x7f050000 to 0x7f050003, numbered in the sorted order of the
 * names.
 */
package com.talrotec.mall;

public final class R$array {
        public static final int package_entries=0x7f050000;
        public static final int package_values=0x7f050001;
        public static final int pay_bank_name=0x7f050002;
        public static final int pay_bank_name_label=0x7f050003;
}
