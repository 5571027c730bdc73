/*
 * Describes one selectable option of a choice question: a displayed name, its value, an optional
 * icon resource, a checked flag and the question type it belongs to. It is Serializable, so lists
 * of these can travel inside BankQuestionBean, which keeps them in choose_item_list.
 */
package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 选择题 带值 带抬头
 */
public class BaseChooseBean implements Serializable {
    /**
     * 名称
     */
    private String name;
    /**
     * 值
     */
    private String value;
    /**
     * 图标资源
     */
    private int icon;
    /**
     * 是否选中
     */
    private boolean checked;
    /**
     * 题目类型id 单选 多选 判断
     */
    private String questionType;

    /**
     * Leaves checked false and icon 0 until their setters are called.
     */
    public BaseChooseBean(String name, String value, String questionType) {
        this.name = name;
        this.value = value;
        this.questionType = questionType;
    }

    /**
     * isSelect becomes the initial checked state. Otherwise this matches the three-argument
     * constructor, which leaves checked false.
     */
    public BaseChooseBean(String name, String value, String questionType, boolean isSelect) {
        this.name = name;
        this.value = value;
        this.checked = isSelect;
        this.questionType = questionType;
    }

    @Override
    public String toString() {
        return "BaseChooseBean{" +
                "name=" + name +
                ", value=" + value +
                ", checked=" + checked +
                ", questionType='" + questionType + '\'' +
                '}';
    }

    /**
     * 获取图标资源
     */
    public int getIcon() {
        return icon;
    }

    /**
     * 获取名称
     */
    public String getName() {
        return name;
    }

    /**
     * 获取题目类型
     */
    public String getQuestionType() {
        return questionType;
    }

    /**
     * 获取值
     */
    public String getValue() {
        return value;
    }

    /**
     * 是否选中
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean select) {
        this.checked = select;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
