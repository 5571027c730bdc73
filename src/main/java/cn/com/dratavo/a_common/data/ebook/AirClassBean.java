package cn.com.dratavo.a_common.data.ebook;

import java.io.Serializable;

/**
 * 空中课堂开始（47005）
 */
public class AirClassBean extends EventBaseBean implements Serializable {
}
