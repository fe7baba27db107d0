/*
 * Binds inbox messages to list rows. For each MessageBean, convert shows the title and creation
 * time as plain text, while the content is parsed as HTML so that its markup appears as styled
 * text in the row.
 */
package com.rentenex.zebra.account.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rentenex.zebra.R;
import com.rentenex.zebra.account.bean.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder> {
    private Context mContext;
    public MessageAdapter(int layoutResId, List<MessageBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        String msg_title = item.getTitle(); //标题
        String msg_content = item.getContent(); //内容
        String msg_created_at = item.getCreated_at(); //创建时间
        helper.setText(R.id.msg_title_tv,msg_title);
        // Html.fromHtml turns tags in the content into spans, so bold or line-break markup from
        // the server renders instead of appearing as raw tags.
        helper.setText(R.id.msg_content_tv, Html.fromHtml(msg_content));
        helper.setText(R.id.msg_created_at_tv,msg_created_at);
    }
}
