/*
 * Declares a shared string key; the code that sends the class vote result event and the code that
 * handles it must use this same string to match.
 */
package cn.com.dratavo.a_common.ebook.event;

public class WorkBusKey {

    public static final String WORK_KEY_CLASS_VOTE_RESULT="work_key_class_vote_result";

}
