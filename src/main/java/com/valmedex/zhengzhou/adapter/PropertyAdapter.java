/*
 * Lists property handovers, one row per PropertyResult.Property, using the same row layout as the
 * settlement list. getView maps the sign-type and state codes to labels, fills the date, customer,
 * contract code and agent name with empty-string fallbacks, and hides the agent block. The owner
 * or tenant caption comes from type, which only the two-argument setData changes; the one-argument
 * form keeps the current type. The login role is read from the "config" preferences once, in the
 * constructor.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.bean.PropertyResult;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private Context ctx;
    private List<PropertyResult.Property> properties;
    /**
     * Defaults to "1", so every row gets the owner caption until setData(list, type) sets another
     * value.
     */
    private String type = "1";//1.业主列表2.租客列表
    protected SharedPreferences sp;//获取xml文件
    private String loginRole;//获取登录角色
    private boolean isBroker;//false-管家 true-经纪人

    public PropertyAdapter(Context ctx, List<PropertyResult.Property> properties){
        this.ctx = ctx;
        this.properties = properties;
        this.sp = ctx.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Read only here, so a role saved after the adapter is built is not seen; an empty string
        // is used when the role was never stored.
        loginRole = sp.getString("loginRole", "");
        // 1000400070001(经纪人角色)
        if ("1000400070001".equals(loginRole)) {
            isBroker = true;
        }
    }

    /**
     * Swaps only the list, keeps the current type and triggers no refresh, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<PropertyResult.Property> properties){
        this.properties = properties;
    }

    public void setData(List<PropertyResult.Property> properties,String type){
        this.properties = properties;
        this.type = type;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder ;

        if(view == null){
            view = View.inflate(ctx, R.layout.item_jiaoge_list,null);
            holder= new ViewHolder();
            holder.tv_jgtype  = (TextView)view.findViewById(R.id.tv_jgtype);
            holder.tv_jgstatus  = (TextView)view.findViewById(R.id.tv_jgstatus);
            holder.tv_qytime  = (TextView)view.findViewById(R.id.tv_qytime);
            holder.tv_htbh  = (TextView)view.findViewById(R.id.tv_htbh);
            holder.tv_jjr  = (TextView)view.findViewById(R.id.tv_jjr);
            holder.tv_yzname  = (TextView)view.findViewById(R.id.tv_yzname);
            holder.typeName  = (TextView)view.findViewById(R.id.typeName);
            holder.jjrtxt  = (TextView)view.findViewById(R.id.jjrtxt);
            holder.ll_jingjiren  = (LinearLayout) view.findViewById(R.id.ll_jingjiren);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }


        if(properties!=null && properties.size()>0) {
            // Only two sign types get a label. Any other value, null included, clears the text, so
            // a recycled row does not keep a stale type.
            if("1000400020006".equals(properties.get(i).signType)){
                holder.tv_jgtype.setText("承租新签");
            }else if("1000400020003".equals(properties.get(i).signType)){
                holder.tv_jgtype.setText("委托新签");
            }else {
                holder.tv_jgtype.setText("");
            }

            //当前审核状态 1000100530001 待填写 1000100530002 待打印 1000100530006 审核未通过
            holder.tv_jgstatus.setText("");
            // A missing state skips the comparisons, and the label stays blank from the reset
            // above; an unknown state also stays blank.
            if(!CommonUtils.isNull(properties.get(i).psState)){
                if("1000100530001".equals(properties.get(i).psState)){
                    holder.tv_jgstatus.setText("待填写");
                }else if("1000100530002".equals(properties.get(i).psState)){
                    holder.tv_jgstatus.setText("待打印");
                }else if("1000100530006".equals(properties.get(i).psState)){
                    holder.tv_jgstatus.setText("审核未通过");
                }
            }

            holder.tv_qytime.setText("起租日期："+(CommonUtils.isNull(properties.get(i).signingDate) ? "" : properties.get(i).signingDate));
            holder.tv_yzname.setText((CommonUtils.isNull(properties.get(i).customerName) ? "" : properties.get(i).customerName));
            holder.tv_htbh.setText((CommonUtils.isNull(properties.get(i).contractCode) ? "" : properties.get(i).contractCode));
            holder.tv_jjr.setText((CommonUtils.isNull(properties.get(i).jjrName) ? "" : properties.get(i).jjrName));
            // The agent container is hidden on every bind, so it never shows in this list.
            holder.ll_jingjiren.setVisibility(View.GONE);
            // For example, setData(list, "2") gives every row the tenant caption; any value other
            // than "1", null included, does the same.
            if("1".equals(type)){
                holder.typeName.setText("业主：");
            }else {
                holder.typeName.setText("租客：");
            }
        }

        return view;
    }


    private class ViewHolder{
        private TextView tv_jgtype;//交割类别
        private TextView tv_jgstatus;//状态
        private TextView tv_qytime;//起租时间
        private TextView tv_htbh;//合同编号
        private TextView tv_jjr;//经纪人
        private TextView tv_yzname;
        private TextView typeName;
        private TextView jjrtxt;
        private LinearLayout ll_jingjiren;
    }
}
