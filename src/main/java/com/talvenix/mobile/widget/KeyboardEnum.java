package com.talvenix.mobile.widget;

/**
 * 交易密码数字键盘的按键：数字键追加一位，删除键去掉最后一位，清空键清除全部输入
 */
public enum KeyboardEnum {
    one(ActionEnum.add, "1"),
    two(ActionEnum.add, "2"),
    three(ActionEnum.add, "3"),
    four(ActionEnum.add, "4"),
    five(ActionEnum.add, "5"),
    sex(ActionEnum.add, "6"),
    seven(ActionEnum.add, "7"),
    eight(ActionEnum.add, "8"),
    nine(ActionEnum.add, "9"),
    zero(ActionEnum.add, "0"),
    clean(ActionEnum.clean, "clean"),
    del(ActionEnum.delete, "del");

    /**
     * What a key does to the digits typed so far.
     */
    public enum ActionEnum {
        add, delete, clean
    }

    private final ActionEnum type;
    /**
     * The digit a number key appends; the two action keys carry their name.
     */
    private final String value;

    KeyboardEnum(ActionEnum type, String value) {
        this.type = type;
        this.value = value;
    }

    public ActionEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
