/*
 * Lists three screen orientation modes: follow the device, portrait, landscape.
 */
package cn.com.dratavo.a_common.app.config

enum class ScreenOrientationMode {
    FOLLOW_DEVICE,
    PORTRAIT,
    LANDSCAPE
}
