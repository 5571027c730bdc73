/*
 * Shows a dialog that scans for Bluetooth smart pens, lists them, and connects, switches or
 * disconnects a pen when the user taps an item. On open it either shows a permission/status panel
 * or starts a scan. Found addresses, remembered MACs and the current pen are merged into penList,
 * then decorated with status and group headers. A forever-observer on
 * PenInfoHelper.penInfoLiveData keeps list rows in step with connection changes. On destroy the
 * observer is removed, scanning stops, and the scan result is saved when a scan start time is
 * still recorded.
 */
package cn.com.dratavo.a_common.dmpen.dialog

import android.bluetooth.BluetoothDevice
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.util.ToastUtil
import cn.com.dratavo.a_common.app.widget.dialog.CommonDialog
import cn.com.dratavo.a_common.databinding.DialogPenListBinding
import cn.com.dratavo.a_common.dmpen.PenHelper
import cn.com.dratavo.a_common.dmpen.PenInfoHelper
import cn.com.dratavo.a_common.dmpen.data.PenInfo
import com.blankj.utilcode.util.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dratavo.socketmodule.util.SocketLogUtils
import me.hgj.jetpackmvvm.ext.view.setOnClickListenerNoRepeat

class PenDialogFragment : BasePenCheckDialogFragment() {

    private var _binding: DialogPenListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy; callbacks that may fire later check
     * _binding instead.
     */
    private val binding get() = _binding!!

    private var isScan: Boolean = false
    /**
     * Set when an adapter notification was skipped during layout, so the next notification falls
     * back to a full refresh.
     */
    private var lastNotifyCanceled: Boolean = false
    private var scanStartTime = 0L // 记录扫描设备列表开始时间，退出该弹窗时记录扫描的设备列表

    /**
     * Kept so onDestroy can detach the observer; observeForever is not tied to a lifecycle and
     * would otherwise keep this fragment alive.
     */
    private var observeForever: Observer<PenInfo>? = null
    private val penList = arrayListOf<PenInfo>()
    /**
     * The list entry last seen as connected or connecting; the switch flow resets this row's
     * status before connecting another pen.
     */
    private var currentSelectPen: PenInfo? = null
    private val autoMac: String = ""

    private lateinit var penListAdapter: BaseQuickAdapter<PenInfo, BaseViewHolder>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window!!.setBackgroundDrawable(ColorDrawable(0))
        }
        _binding = DialogPenListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView must run before initAdapter, which needs the inflated binding, and the observer is
     * registered before any scan so early status changes reach the list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initAdapter()
        createObserver()
        if (allReady()) {
            updateUI(false)
            startScan()
        } else {
            updateUI(true)
        }
    }

    private fun createObserver() {
        // 笔连接状态改变后，更新列表中当前笔
        val observer = Observer<PenInfo> {
            it ?: return@Observer
            // Rows are matched by MAC; a matching row gets the live status, battery and remaining
            // space copied onto it and is redrawn alone.
            penList.forEachIndexed { index, penInfo ->
                if (it.mac == penInfo.mac) {
                    if (it.isConnected || it.isConnecting) {
                        currentSelectPen = it
                    }
                    penInfo.connectStatus = it.connectStatus
                    penInfo.battery = it.battery
                    penInfo.remain_space = it.remain_space
                    notifyAdapter(index)
                }
            }
        }
        PenInfoHelper.penInfoLiveData.observeForever(observer)
        observeForever = observer
    }

    /** 该方法必须在初始化View后调用 */
    private fun initAdapter() {
        penListAdapter = PenListAdapter(this, R.layout.dialog_pen_list_item, penList)
        binding.recyclerView.adapter = penListAdapter
    }

    private fun initView() {
        // Example: phone portrait 1080x2340 gives width 972 and height min(1458, 2106) = 1458.
        // Tablet landscape 2560x1600 gives width 1024 and height 1280. Tablet portrait 1600x2560
        // gives width 1280 and height min(1920, 2304) = 1920.
        dialog?.window?.let { window ->
            val widthPixels = window.context.resources.displayMetrics.widthPixels
            val heightPixels = window.context.resources.displayMetrics.heightPixels
            var width = widthPixels * 0.8
            var height = heightPixels * 0.8
            if (DeviceUtils.isTablet()) {
                if (widthPixels > heightPixels) {
                    width = widthPixels * 0.4
                } else {
                    height = (width * 1.5).coerceAtMost(heightPixels * 0.9)
                }
            } else {
                if (widthPixels > heightPixels) {
                    width = widthPixels * 0.5
                    height = heightPixels * 0.9
                } else {
                    width = widthPixels * 0.9
                    height = (width * 1.5).coerceAtMost(heightPixels * 0.9)
                }
            }
            val lp = window.attributes
            lp.width = width.toInt()
            lp.height = height.toInt()
            lp.gravity = Gravity.CENTER
            window.attributes = lp
        }
        // Routes dismissal from outside the fragment, such as the back key, through the fragment's
        // dismiss.
        dialog?.setOnDismissListener { dismiss() }

        binding.ivClose.setOnClickListenerNoRepeat {
            dismiss()
        }
        binding.llPermission.tvStartScan.setOnClickListenerNoRepeat {
            startBlueBoothProcess()
        }
        binding.llPermission.rlBluetooth.setOnClickListener { openBluetooth() }
        binding.llPermission.rlBluetoothPermission.setOnClickListener { openBluetoothPermission() }
        binding.llPermission.rlLocal.setOnClickListener { openGPS() }
        binding.llPermission.rlLocalPermission.setOnClickListener { openGPSPermission() }
    }

    private fun updateUI(showPermissionLL: Boolean = true) {
        if (showPermissionLL) {
            binding.llPermission.root.visibility = View.VISIBLE
            binding.llPenList.visibility = View.INVISIBLE
        } else {
            binding.llPermission.root.visibility = View.INVISIBLE
            binding.llPenList.visibility = View.VISIBLE
        }
    }

    override fun updateStatusUI() {
        if (_binding == null) return
        setText(binding.llPermission.tvBluetooth, binding.llPermission.ivBluetooth, checkBluetoothEnable())
        setText(binding.llPermission.tvBluetoothPermission, binding.llPermission.ivBluetoothPermission, checkBluetoothPermission())
        setText(binding.llPermission.tvLocal, binding.llPermission.ivLocal, checkGPSEnable())
        setText(binding.llPermission.tvLocalPermission, binding.llPermission.ivLocalPermission, checkGPSPermission())
    }

    /**
     * Green "正常" when the check passes, red "异常" otherwise; the arrow hint shows only for a
     * failing check.
     */
    fun setText(valueTv: TextView, arrowIv: ImageView, enable: Boolean) {
        valueTv.text = if (enable) "正常" else "异常"
        valueTv.setTextColor(
            resources.getColor(
                if (enable) R.color.color_38C3A1 else R.color.color_red_f26363
            )
        )
        arrowIv.visibility = if (enable) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The panel switch runs before the isScan guard, so a repeated call still shows the list while
     * a scan is already running.
     */
    override fun startScan() {
        updateUI(false)
        if (isScan) return
        isScan = true
        PenInfoHelper.uploadPenList()
        // Rebuilt from scratch: first remembered MACs, then the current pen's MAC, then devices as
        // the scan finds them.
        penList.clear()
        notifyAdapter()
        PenInfoHelper.macList.forEach { addMac2List(it) }
        addMac2List(PenInfoHelper.getPenInfo().mac)

        scanStartTime = System.currentTimeMillis()
        PenScanHelper.startScan(object : PenScanHelper.PenScanCallback {
            override fun onScanDeviceFound(device: BluetoothDevice, rssi: Int) {
                if (PenHelper.isSupportBleDevice(device)) {
                    val address: String = device.address
                    addMac2List(address)
                    // Auto-connect only while no pen is connected, and only to an address already
                    // in PenInfoHelper.macList.
                    if (autoMac.isEmpty() &&
                        PenInfoHelper.getPenInfo().isDisConnected &&
                        PenInfoHelper.macList.contains(address)
                    ) {
                        SocketLogUtils.log("扫描成功" + device.address + "（自动连接2）")
                        toConnectPen(address, true)
                    }
                }
            }

            override fun onScanFinish() {
                isScan = false
            }

            override fun onScanMoreThanFiveTimesIn30s(lastScanResultList: ArrayList<PenInfo>) {
                isScan = false
                // Clearing the start time stops onDestroy from saving this scan; the previous
                // result list is merged in instead.
                scanStartTime = 0L
                if (lastScanResultList.isNotEmpty()) {
                    lastScanResultList.forEach { device ->
                        if (!penList.contains(device)) {
                            penList.add(device)
                        }
                    }
                    updateSortListView(sort = false)
                }
            }
        })
    }

    /**
     * Empty MACs are skipped. Whether duplicates are caught by MAC alone depends on how PenInfo
     * defines equality.
     */
    private fun addMac2List(mac: String) {
        if (TextUtils.isEmpty(mac)) return
        val penInfo = PenInfo(mac)
        if (!penList.contains(penInfo)) {
            penList.add(penInfo)
            // Reports the new last row as an insertion rather than a change.
            updateSortListView(false, penList.size - 1)
        }
    }

    private fun updateSortListView(sort: Boolean = false, position: Int = -1) {
        val macList = PenInfoHelper.macList
        val curPenInfo = PenInfoHelper.getPenInfo()
        // Only the row matching the current pen keeps real status; every other row is reset to 0
        // status and -1 battery and space, so stale values never remain.
        penList.forEach { pen ->
            if (curPenInfo.mac == pen.mac) {
                if (curPenInfo.isConnected || curPenInfo.isConnecting) {
                    currentSelectPen = curPenInfo
                }
                pen.isMine = macList.contains(pen.mac)
                pen.connectStatus = curPenInfo.connectStatus
                pen.battery = curPenInfo.battery
                pen.remain_space = curPenInfo.remain_space
            } else {
                pen.isMine = macList.contains(pen.mac)
                pen.connectStatus = 0
                pen.battery = -1
                pen.remain_space = -1
            }
        }

        // 标记"我的笔"与"其他笔"各自的第一项为分组头
        var firstMineIndex = -1
        var firstNoMineIndex = -1
        // Example: [mine A, other B, mine C] marks A as the first mine and B as the first other; C
        // gets no header because firstMineIndex is already set.
        penList.forEachIndexed { index, penInfo ->
            penInfo.header = false
            if (firstMineIndex == -1 && penInfo.isMine) {
                penInfo.header = true
                firstMineIndex = index
            } else if (firstNoMineIndex == -1 && !penInfo.isMine) {
                penInfo.header = true
                firstNoMineIndex = index
            }
        }
        notifyAdapter(position, false)
    }

    /**
     * A position of -1, or any call after a skipped one, refreshes the whole list; otherwise only
     * the given row is changed or inserted.
     */
    private fun notifyAdapter(position: Int = -1, isItemChanged: Boolean = true) {
        val recyclerView = _binding?.recyclerView ?: return
        // Notifying while RecyclerView computes layout raises an exception, so the update is
        // dropped and flagged instead.
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE && recyclerView.isComputingLayout) {
            lastNotifyCanceled = true
            return
        } else if (!lastNotifyCanceled && position >= 0) {
            if (isItemChanged) {
                penListAdapter.notifyItemChanged(position)
            } else {
                penListAdapter.notifyItemInserted(position)
            }
        } else {
            // Example: a skipped call sets the flag; a later notifyAdapter(3) then lands here,
            // refreshes everything and clears the flag.
            lastNotifyCanceled = false
            penListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Three cases: tapping the connected or connecting pen asks to disconnect, tapping another pen
     * while one is active asks to switch, and with no active pen it connects directly.
     */
    fun handlerItemClick(newPenInfo: PenInfo) {
        val curPenInfo = PenInfoHelper.getPenInfo()
        if (curPenInfo.isConnected || curPenInfo.isConnecting) {
            if (curPenInfo.mac == newPenInfo.mac) {
                activity?.let {
                    CommonDialog.Builder(it)
                        .setTitle("确定要断开智能笔吗")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setDoubleButton("取消", "断开连接", DisconnectClickListener())
                        .create()
                        .show()
                }
            } else {
                activity?.let {
                    CommonDialog.Builder(it)
                        .setTitle("切换到智能笔")
                        .setContent(newPenInfo.mac.toString())
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setDoubleButton(
                            "取消",
                            "切换",
                            object : CommonDialog.DoubleClickListener {
                                override fun onLeftClick(isChecked: Boolean) {}

                                override fun onRightClick(isChecked: Boolean) {
                                    // Clears the old pen's row first so the list does not show two
                                    // connected pens while switching.
                                    penList.forEachIndexed { index, penInfo ->
                                        if (currentSelectPen?.mac == penInfo.mac) {
                                            penInfo.connectStatus = 0
                                            penInfo.battery = -1
                                            penInfo.remain_space = -1
                                            notifyAdapter(index)
                                        }
                                    }
                                    // The old pen is disconnected before the new connection is
                                    // requested.
                                    PenHelper.disConnect("手动点击切换，先断开再连接新笔", true)
                                    toConnectPen(newPenInfo.mac)
                                }
                            }
                        )
                        .create()
                        .show()
                }
            }
        } else {
            toConnectPen(newPenInfo.mac)
        }
    }

    /**
     * The auto flag is true only for the scan's automatic reconnect to a known pen.
     */
    private fun toConnectPen(mac: String?, auto: Boolean = false) {
        if (TextUtils.isEmpty(mac)) return
        PenHelper.toConnectPen(mac!!, auto, object : PenHelper.ConnectCallback {
            override fun onSuccess() {
                ToastUtil.showShort("连接成功")
                // The delayed full refresh runs through the RecyclerView, so it is skipped when
                // the view is already gone.
                _binding?.recyclerView?.postDelayed({ notifyAdapter() }, 1000)
            }

            override fun onFail() {
                ToastUtil.showShort("智能笔未开机或不在连接范围")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        observeForever?.let {
            PenInfoHelper.penInfoLiveData.removeObserver(it)
        }
        PenScanHelper.stopScan()
        // Zero means no scan ran or the throttled-scan path already cleared it, so nothing is
        // saved.
        if (scanStartTime > 0L) {
            PenScanHelper.saveScanResult(scanStartTime, penList)
        }
        _binding = null
    }
}
