/*
 * Opens a plain web page: launch puts a title and URL into the intent, and initView sets the title
 * bar and loads the URL, each only if its extra is present. The web view is destroyed together
 * with the activity.
 */
package cn.com.dratavo.a_common.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.com.dratavo.a_common.databinding.ActivityWebBinding

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class WebViewActivity : BaseActivity<BaseViewModel>() {

    companion object {
        /**
         * Both extras are plain strings, read back by key in initView.
         */
        fun launch(context: Context, title: String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWebBinding

    override fun createContentView(): View {
        binding = ActivityWebBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun layoutId(): Int = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {

        intent?.getStringExtra("title")?.let {
            initTitleBar(it)
        }
        // Without a url extra the web view stays blank.
        intent?.getStringExtra("url")?.let {
            binding.webView.loadUrl(it)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed after the base class has finished its own teardown.
        binding.webView.destroy()
    }
}
