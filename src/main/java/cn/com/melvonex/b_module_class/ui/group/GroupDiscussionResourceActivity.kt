/*
 * Shows a group-discussion topic image and the photos group members submitted for it. initView
 * reads a serialized resource bean from the intent and derives the topic id. It then shows an
 * empty page, hands off to GroupPhotoActivity when the id matches the one held by EBookENV, or
 * loads the topic and requests the results. The request runs on the IO dispatcher inside
 * lifecycleScope. Results are reordered so the current user's entries come first, turned into
 * LocalMedia and shown in selectMediaView, with clResultEmpty shown whenever nothing displayable
 * remains.
 */
package cn.com.melvonex.b_module_class.ui.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.melvonex.b_module_class.databinding.ActivityGroupDiscussionResourceBinding
import cn.com.dratavo.a_common.R
import cn.com.dratavo.a_common.app.ext.loadUrl
import cn.com.dratavo.a_common.app.util.CacheUtil
import cn.com.dratavo.a_common.app.widget.media.SelectMediaView
import cn.com.dratavo.a_common.data.ebook.ClassResourceItemBean
import cn.com.dratavo.a_common.data.ebook.GroupResultBean
import cn.com.dratavo.a_common.data.repository.request.HttpRequestManger
import cn.com.dratavo.a_common.ebook.config.EBookENV
import cn.com.dratavo.a_common.ebook.config.HttpAPI
import cn.com.dratavo.a_common.ui.base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.toStringNotNull
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible

@Route(path = "/work/GroupDiscussionResourceActivity")
class GroupDiscussionResourceActivity : BaseActivity<BaseViewModel>() {

    private lateinit var binding: ActivityGroupDiscussionResourceBinding
    /**
     * Read once from the "testBean" extra; null if the extra is missing or of another type, which
     * leaves groupDiscussTopicId empty.
     */
    private var itemBean: ClassResourceItemBean? = null
    /**
     * Keeps the last displayed results in sorted order; cleared and refilled on every
     * showResultList call.
     */
    private val resultList = arrayListOf<GroupResultBean.DataEntity>()
    /**
     * Set from itemBean's resId in initView before loadTopic and requestResult run, since the
     * request sends it as the topic id.
     */
    var groupDiscussTopicId: String = ""

    override fun layoutId(): Int = 0

    override fun createContentView(): View? {
        binding = ActivityGroupDiscussionResourceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("分组讨论")
        itemBean = intent.getSerializableExtra("testBean") as? ClassResourceItemBean
        binding.selectMediaView.initClassGroupDiscussion(object : SelectMediaView.Callback {
            override fun onMediaResult(result: ArrayList<LocalMedia>) {

            }
        })
        groupDiscussTopicId = itemBean?.resId.toStringNotNull()
        if (groupDiscussTopicId.isEmpty()) {
            showPageEmpty("获取分组讨论信息失败")
            return
        }
        // A topic matching the id held by EBookENV replaces this screen with GroupPhotoActivity
        // and finishes it, so nothing is loaded or requested here.
        if (groupDiscussTopicId == EBookENV.getGroupDiscussTopicId()) {
            startActivity(Intent(this, GroupPhotoActivity::class.java))
            finish()
            return
        }

        loadTopic()
        requestResult()
    }

    /**
     * Reached only when no topic id exists; hides the photo and media views and shows the
     * result-empty block beside the message.
     */
    private fun showPageEmpty(tips: String) {
        binding.emptyView.showEmpty(tips, R.mipmap.ic_empty_group)
        binding.emptyView.setViewBackgroundColor(0)
        binding.photoView.gone()
        binding.selectMediaView.gone()
        binding.clResultEmpty.visible()
    }

    private fun loadTopic() {
        val url = itemBean?.fileUrl ?: ""
        if (url.isEmpty()) {
            binding.emptyView.showEmpty("暂时没有讨论主题哦", R.mipmap.ic_empty_group)
            binding.emptyView.setViewBackgroundColor(0)
        } else {
            binding.emptyView.showSuccess()
        }
        // An empty or null fileUrl hides the photo view instead of loading an image.
        binding.photoView.visibility = if (url.isNotEmpty()) View.VISIBLE else View.GONE
        if (url.isNotEmpty()) {
            binding.photoView.loadUrl(url)
        }
    }

    private fun requestResult() {
        // Both result views stay hidden while the request is pending; one of them is shown again
        // once it completes.
        binding.selectMediaView.gone()
        binding.clResultEmpty.gone()
        lifecycleScope.launch {
            // runCatching routes network or parsing exceptions to onFailure, which shows the empty
            // state instead of crashing the coroutine.
            runCatching {
                withContext(Dispatchers.IO) {
                    HttpRequestManger.getApiService().groupPhotoList(
                        HttpAPI.getGROUP_DISCUSSION_LIST(), "",
                        groupDiscussTopicId,
                        CacheUtil.getUserId()
                    )
                }
            }.onSuccess {
                // A response whose isSuccess is false is handled the same way as a thrown failure.
                if (it.isSuccess) {
                    showResultList(sortCurrentUserFirst(it.result))
                } else {
                    showResultEmpty()
                }
            }.onFailure {
                showResultEmpty()
            }
        }
    }

    /**
     * Splits by case-insensitive userId match and concatenates, keeping the original order within
     * each part; e.g. ids [b, A, c, a] with current user "a" give [A, a, b, c].
     */
    private fun sortCurrentUserFirst(data: List<GroupResultBean.DataEntity>): List<GroupResultBean.DataEntity> {
        val currentUserId = CacheUtil.getUserId()
        val currentUserResults = data.filter { currentUserId.equals(it.userId, true) }
        val otherResults = data.filterNot { currentUserId.equals(it.userId, true) }
        return currentUserResults + otherResults
    }

    private fun showResultList(data: List<GroupResultBean.DataEntity>) {
        resultList.clear()
        resultList.addAll(data)
        val localMediaList = toLocalMediaList(data)
        // Entries without a path are dropped, so a non-empty result can still produce an empty
        // list and fall back to showResultEmpty.
        binding.selectMediaView.visibility = if (localMediaList.isNotEmpty()) View.VISIBLE else View.GONE
        binding.selectMediaView.showOtherImage(localMediaList, true, true)
        if (localMediaList.isEmpty()) {
            showResultEmpty()
        } else {
            binding.clResultEmpty.gone()
        }
    }

    private fun showResultEmpty() {
        binding.selectMediaView.gone()
        binding.clResultEmpty.visible()
    }

    /**
     * Each entry with a path becomes a remote LocalMedia whose fileName carries the user name and
     * customData the user id; mimeType is fixed to image/jpeg whatever the path.
     */
    private fun toLocalMediaList(data: List<GroupResultBean.DataEntity>): ArrayList<LocalMedia> {
        val localMediaList = arrayListOf<LocalMedia>()
        data.forEach {
            val path = it.path ?: ""
            if (path.isEmpty()) return@forEach
            val media = LocalMedia.generateHttpAsLocalMedia(path)
            media.fileName = it.userName ?: ""
            media.customData = it.userId ?: ""
            media.mimeType = "image/jpeg"
            localMediaList.add(media)
        }
        return localMediaList
    }
}
