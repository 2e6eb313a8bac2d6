/*
 * Lists the user's private IM conversations as contacts and mixes local chat data with details
 * from the server. Each onResume asks RongIM for private conversations, puts each one's target id,
 * unread count, sent time and preview text into JSON, and posts that with the saved token through
 * HttpUtils. The handler given to those helpers replaces the list in case 1 and stores a follow
 * state in case 2. While the activity is resumed, incoming messages update the matching row's
 * preview and unread count, or trigger a full reload if no row matches. A long press saves
 * selectedPosition and opens an action sheet whose two choices run the handler's follow toggle and
 * conversation removal on that saved row.
 */
package com.welrerio.iteacher.activityNew.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.contact.adapter.ContactListAdapter;
import com.welrerio.iteacher.activityNew.contact.bean.ContactListBean;
import com.welrerio.iteacher.activityNew.myattention.MyAttentionV3Activity;
import com.welrerio.iteacher.utils.ActionSheetDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.NetUtil;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.loading.LoadingState;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListActivity extends BaseActivityNew implements LoadingView.OnRetryListener, BaseQuickAdapter.OnItemClickListener, RongIMClient.OnReceiveMessageListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ContactListAdapter adapter;
    private List<ContactListBean.DataBean> list;
    /**
     * Index of the last long-pressed row; cases 2, 11 and 12 all read it, so it must still point
     * at that row when they run.
     */
    private int selectedPosition=0;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_contact_list);
        ButterKnife.bind(this);
        // Passing this as the retry listener means the loading view's retry calls onRetry, which
        // reloads the conversations.
        mLoadingView = LoadingViewOverwrite.loadingContact(mLoadingView, this);
        txtTitle.setText("联系人");
        txtRight.setText("我的关注");
        list = new ArrayList<>();
        adapter = new ContactListAdapter(R.layout.contact_list_item, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
    }

    /**
     * Left empty because loading happens in onResume, which also refreshes the list when the user
     * comes back from a chat.
     */
    @Override
    protected void initCustomData() {

    }

    /**
     * Created with no explicit Looper while the activity is being built, so its messages run on
     * the thread that built the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Clearing first makes a reply replace the whole list instead of adding to it;
                    // loadMoreComplete then ends any load-more state in the adapter.
                    list.clear();
                    adapter.addData((List<ContactListBean.DataBean>) msg.obj);
                    adapter.loadMoreComplete();
                    break;
                case 2:
                    // Only the data changes here; the row is not redrawn until a later notify.
                    list.get(selectedPosition).setIsAttention((String) msg.obj);
                    break;
                case 3:
                    adapter.notifyDataSetChanged();
                    break;
                case 11:
                    RequestParams requestParams=new RequestParams();
                    requestParams.put("token", PreferencesUtil.getPreferences("token",""));
                    // A state of "1" means already followed, so the request sends status "0" to
                    // unfollow; any other value sends "1" to follow. The state must not be null
                    // here, or equals throws.
                    if (list.get(selectedPosition).getIsAttention().equals("1")){
                        requestParams.put("status", "0");
                    }else {
                        requestParams.put("status", "1");
                    }
                    requestParams.put("beuserId", list.get(selectedPosition).getUserId());
                    HttpUtils.getchangeAttention(mContext,requestParams,handler);
                    break;
                case 12:
                    // The row is removed only in the success callback, so a failed removal leaves
                    // the list unchanged and shows an error toast.
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, list.get(selectedPosition).getId(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            list.remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                            OtherUtils.showToast("删除成功");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            OtherUtils.showToast("移除会话失败");
                        }
                    });
                    break;
            }
        }
    };
    protected void getDataList(){
        // Only PRIVATE conversations are requested; onError is empty, so a failure leaves the
        // loading view as it was.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                try {
                    initforData(conversations);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }
    private void initforData(List<Conversation> conversations) throws JSONException {
        // No conversations means no server call: the loading view shows the no-network state when
        // offline and the empty state otherwise.
        if (conversations==null||conversations.size()==0){
            if (!NetUtil.isConnected(mContext)){
                HttpUtils.loadingState(mLoadingView,LoadingState.STATE_NO_NET);
            }else {
                HttpUtils.loadingState(mLoadingView,LoadingState.STATE_EMPTY);
            }
        }else {
            // If the counts match, the shown rows are refreshed in place before the server
            // replies. For example, 3 rows and 3 conversations: each row takes the preview and
            // unread count of the conversation whose target id equals its id. If the counts
            // differ, this step is skipped and only the server reply updates the list.
            if (list.size()==conversations.size()){
                for (ContactListBean.DataBean dataBean:list){
                    for (Conversation c:conversations){
                        if (dataBean.getId().equals(c.getTargetId())){
                            if (c.getLatestMessage() instanceof TextMessage) {
                                // A text message previews its first searchable word, so that list
                                // must not be empty; images, voice and any other message kind get
                                // fixed labels.
                                dataBean.setNews(c.getLatestMessage().getSearchableWord().get(0));
                            } else if (c.getLatestMessage() instanceof ImageMessage) {
                                dataBean.setNews("[图片]");
                            } else if (c.getLatestMessage() instanceof VoiceMessage) {
                                dataBean.setNews("[语音消息]");
                            } else {
                                dataBean.setNews("[其他消息]");
                            }
                            dataBean.setNumber(c.getUnreadMessageCount()+"");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
            // One object per conversation, in the order RongIM returned them, with keys id, number
            // (unread count), date (sent time) and news (preview text).
            JSONArray jsonArray = new JSONArray();
            for (Conversation c:conversations){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",c.getTargetId());
                jsonObject.put("number",c.getUnreadMessageCount());
                jsonObject.put("date",c.getSentTime());
                if (c.getLatestMessage() instanceof TextMessage) {
                    jsonObject.put("news",c.getLatestMessage().getSearchableWord().get(0));
                } else if (c.getLatestMessage() instanceof ImageMessage) {
                    jsonObject.put("news","[图片]");
                } else if (c.getLatestMessage() instanceof VoiceMessage) {
                    jsonObject.put("news","[语音消息]");
                } else {
                    jsonObject.put("news","[其他消息]");
                }
                jsonArray.put(jsonObject);
            }

            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("listInfo",jsonArray.toString());
            // The loading view is passed along with the handler, so the HTTP helper can set its
            // state for this request.
            HttpUtils.getChatList(this, params, handler, mLoadingView);
        }
    }

    @OnClick({R.id.img_back, R.id.txt_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                OtherUtils.Tiaozhuang(this, MyAttentionV3Activity.class);
                break;
        }
    }

    @Override
    public void onRetry() {
        getDataList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a private chat with the tapped row, using its id as the chat target and its custom
        // name as the title.
        RongIM.getInstance().startPrivateChat(this, list.get(position).getId(), list.get(position).getDiyName());
    }

    //接收消息
    @Override
    public boolean onReceived(io.rong.imlib.model.Message message, int i) {
        Log.i("message--->",message.getTargetId()+"=="+i);
        // Records whether any row matched the sender, so an unknown sender can trigger a full
        // reload below.
        boolean flag=false;
        for (ContactListBean.DataBean dataBean:list){
            if (dataBean.getId().equals(message.getTargetId())){
                flag=true;
                if (message.getContent() instanceof TextMessage) {
                    dataBean.setNews(((TextMessage) message.getContent()).getSearchableWord().get(0));
                } else if (message.getContent() instanceof ImageMessage) {
                    dataBean.setNews("[图片]");
                } else if (message.getContent() instanceof VoiceMessage) {
                    dataBean.setNews("[语音消息]");
                } else {
                    dataBean.setNews("其他消息");
                }
                // The stored unread count is a string. For example, "2" is parsed, raised to 3 and
                // stored back as "3"; message 3 then redraws the list through the handler.
                Integer number=0;
                try{
                    number=Integer.parseInt(dataBean.getNumber());
                    number+=1;
                }finally {
                    dataBean.setNumber(number+"");
                    handler.sendEmptyMessage(3);
                }
            }
        }
        // A message from someone not in the list reloads everything, so the new contact can show
        // up through the server reply.
        if (!flag){
            getDataList();
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        getDataList();
        // The listener is set only while the activity is in the foreground and cleared in onPause,
        // so background messages do not change this list.
        RongIM.setOnReceiveMessageListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RongIM.setOnReceiveMessageListener(null);
    }

    /**
     * Builds a two-item action sheet: the first item, labelled with btText, sends message 11
     * (follow toggle) and the second sends message 12 (remove conversation), both through the
     * handler passed in.
     */
    protected void showDialogUtils(final String btText, final Handler hanlder){
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(btText, ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                            hanlder.sendEmptyMessage(11);
                            }
                        })
                .addSheetItem("删除与TA的沟通", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                hanlder.sendEmptyMessage(12);
                            }
                        }).show();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition=position;
        // Calling equals on the literal also handles a null state, which counts as not followed,
        // so the sheet offers to follow.
        if ("1".equals(list.get(position).getIsAttention())) {
            showDialogUtils("取消关注", handler);
        } else {
            showDialogUtils("关注TA", handler);
        }
        // Consumes the long press, so lifting the finger does not also open the chat.
        return true;
    }
}
