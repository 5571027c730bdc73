package cn.com.dratavo.a_common.data.model.bean.req

import java.io.Serializable

/**
 * 错题集请求参数 wrapper 给界面存值
 * @property localTitle 当前insert错题集的标题
 * @property localOneTabIndex 当前activity页面tab index
 * @property reqBeanAnalysis 分析请求数据
 * @property reqBeanTab1 错题集tab1 请求数据
 * @property reqBeanTab2 错题集tab2 请求数据
 */
data class WrongReqBeanWrapper(
    var localTitle:String = "",
    var localOneTabIndex:Int=-1,
    var reqBeanAnalysis: WrongReqBeanV2 = WrongReqBeanV2(),
    var reqBeanTab1: WrongReqBeanV2 = WrongReqBeanV2(),
    var reqBeanTab2: WrongReqBeanV2 = WrongReqBeanV2(),
) : Serializable
