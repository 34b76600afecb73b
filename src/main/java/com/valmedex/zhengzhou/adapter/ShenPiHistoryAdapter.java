/*
 * Lists approval records and lets the user open a record's process history or its contract view.
 * The constructor takes the list and a flag: "1" means handled items and any other value means
 * pending ones. The flag decides whether a row shows the applicant or the status from getStatus.
 * getView inflates or recycles a row, fills type, time and house and contract codes, and attaches
 * fresh click listeners that capture the row's position.
 */
package com.valmedex.zhengzhou.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.moretask.ShenpiDetailForTaskActivity;
import com.valmedex.zhengzhou.myjourney.ApprovalHistoryActivity;
import com.valmedex.zhengzhou.myjourney.CFContractInfoPrintActivity;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;

import org.app.approval.vo.ApprovalInfoVO;

/**
 * 申批记录
 */
public class ShenPiHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ApprovalInfoVO> mList;//待办列表
    private String mFlag;// 1 已办列表  0待办列表

    public ShenPiHistoryAdapter(Context mContext, ArrayList<ApprovalInfoVO> mList, String mFlag) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        this.mFlag = mFlag;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder;
        // The layout is inflated and its seven views are looked up only when no row is being
        // recycled.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_wait_confirm, null);
            hoder = new ViewHoder();
            hoder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            hoder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            hoder.tv_house_code = (TextView) convertView.findViewById(R.id.tv_house_code);
            hoder.contract_num = (TextView) convertView.findViewById(R.id.contract_num);
            hoder.check_progress = (TextView) convertView.findViewById(R.id.check_progress);
            hoder.contract_status = (TextView) convertView.findViewById(R.id.launch_user);
            hoder.check_tv = (TextView) convertView.findViewById(R.id.check_tv);

            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        // equals is called on getProcessType, so each record must carry a non-null process type.
        ApprovalInfoVO vo = mList.get(position);
        // Only these four process type codes have a label; any other code clears the text.
        if (vo.getProcessType().equals("1000600010047")) {
            hoder.tv_type.setText("收房合同打印 ");
        } else if (vo.getProcessType().equals("1000600010048")) {
            hoder.tv_type.setText("出房合同打印 ");
        } else if (vo.getProcessType().equals("1000600010001")) {
            hoder.tv_type.setText("收房新签合同");
        } else if (vo.getProcessType().equals("1000600010003")) {
            hoder.tv_type.setText("出房新签合同");
        } else {
            hoder.tv_type.setText("");
        }
        // Apply times longer than 19 characters are cut to their first 16, so a 21-character value
        // keeps 16; a value of 19 or fewer characters is shown whole.
        if (!TextUtils.isEmpty(vo.getApplyTime())) {
            if (vo.getApplyTime().length() > 19) {
                hoder.tv_time.setText("" + vo.getApplyTime().substring(0, 16));
            } else {
                hoder.tv_time.setText("" + vo.getApplyTime());
            }
        } else {
            hoder.tv_time.setText("");
        }

        // Empty house or contract codes become an empty string, so a recycled row loses the
        // previous record's codes.
        hoder.tv_house_code.setText(CommonUtils.isNull(vo.getTargetHouseCode()) ? "" : vo.getTargetHouseCode());//房源编号
        hoder.contract_num.setText(CommonUtils.isNull(vo.getTargetCode()) ? "" : vo.getTargetCode());//合同编号

        // For handled items this view shows the applicant's name; for pending items it shows the
        // status text instead.
        if ("1".equals(mFlag)) {
            hoder.contract_status.setText(CommonUtils.isNull(vo.getApplyUserName()) ? "" : vo.getApplyUserName());//发起人
        } else {
            hoder.contract_status.setText(getStatus(vo.getProcessState(), vo.getCurrentTask()));//合同状态
        }

        // Listeners are set again on every bind and replace the recycled row's old ones, so each
        // tap reads the record at this row's current position.
        hoder.check_progress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //流程进度查看
                Intent intent = new Intent(mContext, ApprovalHistoryActivity.class);
                // Only the process id is passed to the history screen.
                intent.putExtra("processId", mList.get(position).getProcessId());
                mContext.startActivity(intent);
            }
        });
        // The contract link is hidden on every row, while its listener is still attached below.
        hoder.check_tv.setVisibility(View.GONE);
        hoder.check_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //合同查看
                if (mList.get(position).getProcessType().equals("1000600010047") || mList.get(position).getProcessType().equals("1000600010001")) {
                    Intent intent = new Intent(mContext, ShenpiDetailForTaskActivity.class);
                    intent.putExtra("customerType", "1");
                    intent.putExtra("contractId", mList.get(position).getTargetId());
                    intent.putExtra("taskId", mList.get(position).getTaskId());
                    intent.putExtra("processTypeId", mList.get(position).getProcessType());
                    mContext.startActivity(intent);
                } else if (mList.get(position).getProcessType().equals("1000600010048") || mList.get(position).getProcessType().equals("1000600010003")) {
                    Intent intent = new Intent(mContext, CFContractInfoPrintActivity.class);
                    intent.putExtra("customerType", "2");
                    intent.putExtra("contractId", mList.get(position).getTargetId());
                    intent.putExtra("taskId", mList.get(position).getTaskId());
                    intent.putExtra("processTypeId", mList.get(position).getProcessType());
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    public class ViewHoder {
        /**
         * 申批类型
         */
        private TextView tv_type;
        /**
         * 时间
         */
        private TextView tv_time;
        /**
         * 房源编号
         */
        private TextView tv_house_code;
        /**
         * 合同编号
         */
        private TextView contract_num;
        /**
         * 流程进度查看
         */
        private TextView check_progress;
        /**
         * 发起人
         */
        private TextView contract_status;//城市公司管家-合同状态
        /**
         * 业务节点合同查看
         */
        private TextView check_tv;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged itself, so the caller need not.
     */
    public void setGourp(ArrayList<ApprovalInfoVO> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * 显示当前任务的审核状态
     *
     * @param processState
     * @param currentTask
     * @return
     */
    private String getStatus(String processState, String currentTask) {
        // A non-empty current task name takes precedence over the process state. Otherwise the
        // four known state codes map to passed, not passed, under review and withdrawn, and any
        // other state, null included, gives an empty string.
        if (currentTask != null && !"".equals(currentTask)) {
            return currentTask;
        } else {
            if ("1000600020001".equals(processState)) {
                return "通过";
            } else if ("1000600020002".equals(processState)) {
                return "未通过";
            } else if ("1000600020003".equals(processState)) {
                return "审核中";
            } else if ("1000600020004".equals(processState)) {
                return "已撤销";
            }
        }
        return "";
    }
}
