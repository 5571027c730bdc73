/*
 * Binds the AI agent fragment layout. inflate inflates fragment_ai_agent with no attachment and
 * hands the root to bind. bind looks up five views by id in a fixed order, stops at the first
 * missing one, and then builds the holder with the root cast to LinearLayout. The fields are final
 * and public, so callers reach the views directly and cannot replace them.
 */
package cn.com.dratavo.b_module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dratavo.b_module_main.R;

import cn.com.dratavo.a_common.app.widget.aiagent.AiAgentInputView;
import cn.com.dratavo.a_common.app.widget.webview.MyWebView;

/**
 * fragment_ai_agent.xml 的 ViewBinding 适配（AI 智能体页）
 */
public final class FragmentAiAgentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout aiAgentContent;

    @NonNull
    public final AiAgentInputView aiAgentInputView;

    @NonNull
    public final View fakeStatusBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MyWebView webView;

    /**
     * Private; every field is set once here, and only bind calls it.
     */
    private FragmentAiAgentBinding(@NonNull LinearLayout rootView,
                                   @NonNull FrameLayout aiAgentContent,
                                   @NonNull AiAgentInputView aiAgentInputView,
                                   @NonNull View fakeStatusBar,
                                   @NonNull SwipeRefreshLayout swipeRefresh,
                                   @NonNull MyWebView webView) {
        this.rootView = rootView;
        this.aiAgentContent = aiAgentContent;
        this.aiAgentInputView = aiAgentInputView;
        this.fakeStatusBar = fakeStatusBar;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiAgentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned View is the layout root that bind
        // expects, even when a parent is given.
        View root = inflater.inflate(R.layout.fragment_ai_agent, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the attach step separate from inflation. A null parent with
            // attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiAgentBinding bind(@NonNull View rootView) {
        // A single id variable is reused across lookups, so missingId always receives the id whose
        // lookup just failed.
        int id;

        id = R.id.ai_agent_content;
        // findChildViewById is generic, so the assignment casts the found view. A view of another
        // type under this id throws ClassCastException rather than returning null.
        FrameLayout aiAgentContent = ViewBindings.findChildViewById(rootView, id);
        if (aiAgentContent == null) throw missingId(rootView, id);

        id = R.id.ai_agent_input_view;
        AiAgentInputView aiAgentInputView = ViewBindings.findChildViewById(rootView, id);
        if (aiAgentInputView == null) throw missingId(rootView, id);

        id = R.id.fake_status_bar;
        // Declared as a plain View, so any view type under fake_status_bar is accepted.
        View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (fakeStatusBar == null) throw missingId(rootView, id);

        id = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) throw missingId(rootView, id);

        id = R.id.webView;
        // The id here is webView in camel case, unlike the snake-case ids above, and it must match
        // the layout exactly.
        MyWebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) throw missingId(rootView, id);

        // Reached only if all five lookups succeeded. The cast requires a LinearLayout root.
        return new FragmentAiAgentBinding((LinearLayout) rootView, aiAgentContent, aiAgentInputView, fakeStatusBar, swipeRefresh, webView);
    }

    private static NullPointerException missingId(View rootView, int id) {
        // Builds the exception without throwing it, so that bind's throw shows the failing line in
        // the stack trace.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
