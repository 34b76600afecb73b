/*
 * A dialog for adding or editing one item to be repaired, chosen in two steps: first a category
 * from parentList, then an item from childMap under that category's code. Both pickers use one
 * reused ProgressDialog list, and the picked category name and code and the item code are kept in
 * fields that the save handler reads. When selectedVO is given, the form starts filled from it and
 * the category code is found by matching its name in parentList. Save requires category, item and
 * description, builds an AddRepairGoodsBean and passes it to the listener.
 */
package com.valmedex.zhengzhou.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.adapter.DialogAdapterWx;
import com.valmedex.zhengzhou.bean.AddRepairGoodsBean;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;
import com.valmedex.zhengzhou.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.app.repair.dto.RepairGoodInfoIn;

public class AddRepairGoodsDialog extends Dialog implements View.OnClickListener {

	private Context mContext;

	private TextView title;
	private TextView tv_lab;
	private TextView tv_save;
	private TextView tv_syurui;
	private TextView tv_namae;
	private TextView fanxiu;
	private TextView bufanxiu;
    private EditText et_miaoshu;
    
    String tittle;
    
    /**
     * Items per category, keyed by category code; onClick looks up the list for parentCode.
     */
    private Map<String, List<RepairGoodInfoIn>> childMap;
    
    /**
     * Categories offered by the first picker; edit mode also searches it to find a category code
     * from its name.
     */
    private ArrayList<RepairGoodInfoIn> parentList;
    
	private ProgressDialog dialog;

	private OnSaveInfoListener onSaveInfoFinish;
	
	/**
	 * Either "1" or "0", kept in step with whichever of fanxiu and bufanxiu is selected.
	 */
	private String  isRtnRepair = "0";
	/**
	 * Set when a category is picked in this dialog or found for the edited entry; otherwise it
	 * stays "".
	 */
	private String parentCode = "";
	/**
	 * Name of the category picked in this dialog; in edit mode save falls back to
	 * selectedVO.goodsTypeName while it is still empty.
	 */
	private String parentName = "";
	/**
	 * Set when an item is picked in chooseListDialog2 or taken from the edited entry, and cleared
	 * when a category is picked; otherwise it stays "".
	 */
	private String childCode = "";

    /**
     * Entry to edit, or null to add a new one; when set, initView prefills from it and save copies
     * its position4Update.
     */
    AddRepairGoodsBean selectedVO;

	public AddRepairGoodsDialog(Context context,ArrayList<RepairGoodInfoIn> parentList,
			Map<String, List<RepairGoodInfoIn>> childMap,String tittle,AddRepairGoodsBean selectedVO) {
		super(context, R.style.customdialog);
		mContext = context;
		this.parentList=parentList;
		this.childMap=childMap;
		this.tittle=tittle;
		this.selectedVO=selectedVO;

		// The layout must be set before initView, which looks up every view in it.
		setContentView(R.layout.dialog_add_goods);

		initView();
	}

	public void initView() {
		title = (TextView) findViewById(R.id.title);
		title.setText(tittle);

		tv_lab = (TextView) findViewById(R.id.tv_lab);
		tv_lab.setText(Html.fromHtml("“<font color='#FF0000'>*</font>” 为必填项"));

		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_syurui = (TextView) findViewById(R.id.tv_syurui);
		//默认让种类一栏获取焦点
		tv_syurui.requestFocus();

		tv_namae = (TextView) findViewById(R.id.tv_namae);
		fanxiu = (TextView) findViewById(R.id.fanxiu);
		bufanxiu = (TextView) findViewById(R.id.bufanxiu);
		// bufanxiu starts selected, matching the initial isRtnRepair of "0".
		bufanxiu.setSelected(true);
		et_miaoshu = (EditText) findViewById(R.id.et_miaoshu);

        //修改
        if (selectedVO != null){

            tv_syurui.setText(selectedVO.goodsTypeName);
            tv_namae.setText(selectedVO.goodName);
            childCode = selectedVO.code;
            // The entry names its category only, so its code is found in parentList for the item list.
            for (RepairGoodInfoIn parent : parentList) {
                // If several categories share the name, the last match wins.
                if (parent.getDescription().equals(selectedVO.goodsTypeName)) {
                    parentCode = parent.getCode();
                }
            }
            et_miaoshu.setText(selectedVO.description);
            // Only "1" selects fanxiu; any other value, including null, falls back to bufanxiu and
            // "0".
            if ("1".equals(selectedVO.isRtnRepair)){
                fanxiu.setSelected(true);
                bufanxiu.setSelected(false);
                isRtnRepair = "1";
            }else {
                fanxiu.setSelected(false);
                bufanxiu.setSelected(true);
                isRtnRepair = "0";
            }
        }

		tv_syurui.setOnClickListener(this);
		tv_namae.setOnClickListener(this);
		fanxiu.setOnClickListener(this);
		bufanxiu.setOnClickListener(this);

		tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // checkInfo has already shown a toast for the first empty field, so the handler
                // only stops.
                if (!checkInfo()) {
                    return;
                }

                AddRepairGoodsBean bean = new AddRepairGoodsBean();
                // childCode matches the item shown: the item picker or the edited entry sets both,
                // picking a category clears both, and checkInfo has required an item to be shown.
                bean.code = childCode;
                bean.description = "" + et_miaoshu.getText();
                bean.isRtnRepair = isRtnRepair;
                bean.goodName = "" + tv_namae.getText();

                if (selectedVO != null){
                    if ("".equals(parentName)){
                        parentName = selectedVO.goodsTypeName;
                    }

                    // A new entry leaves position4Update unset; only an edited entry passes its
                    // value on.
                    bean.position4Update = selectedVO.position4Update;
                }

                bean.goodsTypeName = parentName;
                // The listener must already be set through setOnSaveListener, since it is called
                // without a null check.
                onSaveInfoFinish.onSaveFinish(bean);

            }
        });
	}

	/**
	 * Checks category, item and description in that order and shows a toast for only the first
	 * empty one.
	 */
	protected boolean checkInfo() {
        if(CommonUtils.isNull(""+tv_syurui.getText())) {
            ToastUtil.showToast("请选择待维修物品种类");
            return false;
        }
        if(CommonUtils.isNull(""+tv_namae.getText())) {
            ToastUtil.showToast("请选择待维修物品");
            return false;
        }
        if(CommonUtils.isNull(""+et_miaoshu.getText())) {
            ToastUtil.showToast("请简要描述该维修物品");
            return false;
        }

		return true;
	}

    protected String getDic(int type) {
		return null;
	}

	public OnSaveInfoListener getSaveListener() {
		return onSaveInfoFinish;
	}

	public void setOnSaveListener(OnSaveInfoListener listener) {
		onSaveInfoFinish = listener;
	}

	public interface OnSaveInfoListener {
		void onSaveFinish(AddRepairGoodsBean infoBean);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id){

        case R.id.fanxiu:
            fanxiu.setSelected(true);
            bufanxiu.setSelected(false);
            isRtnRepair = "1";
            break;
		case R.id.bufanxiu:
            fanxiu.setSelected(false);
            bufanxiu.setSelected(true);
            isRtnRepair = "0";
			break;
		case R.id.tv_syurui:
            chooseListDialog(tv_syurui, parentList);
			break;
		case R.id.tv_namae:
		    // The item picker needs a category first, because its list comes from childMap under
		    // parentCode.
		    if (CommonUtils.isNull(""+tv_syurui.getText())) {
			ToastUtil.showToast("请先选择待维修物品种类");
			return;
			}
			// The lookup key is the code of the category shown.
			chooseListDialog2(tv_namae, childMap.get(parentCode));
			
			break;
		}
	}
	 /**
	  * Item picker: a tap closes the shared dialog, shows the item's description in tv and records
	  * its code in childCode.
	  */
	 @SuppressWarnings("deprecation")
	private void chooseListDialog2(final TextView tv,final List<RepairGoodInfoIn> infos){ 
		if(dialog == null){
			dialog = new ProgressDialog(mContext);
		}
		 // The dialog is shown before its layout is replaced, so that the list layout, not the
		 // dialog's own content, is what lv_dialog is found in.
		 dialog.show();
	     dialog.setContentView(R.layout.items_dialog);
	     ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
		 DialogAdapterWx adapter = new DialogAdapterWx(mContext, infos);
		 listView.setAdapter(adapter);
		 
		 listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(dialog!=null){
				if(dialog.isShowing())dialog.dismiss();	
				}
				tv.setText(infos.get(position).getDescription());	
				childCode=infos.get(position).getCode();
			}
			
		} );
	 }
	/**
	 * Category picker using the same dialog instance as the item picker; a tap closes it, then
	 * updates the category fields and clears the item.
	 */
	@SuppressWarnings("deprecation")
	private void chooseListDialog(final TextView tv,final List<RepairGoodInfoIn> infos){ 
	    	if(dialog == null)dialog = new ProgressDialog(mContext);
			 dialog.show();
	         dialog.setContentView(R.layout.items_dialog);
	        ListView listView = (ListView) dialog.findViewById(R.id.lv_dialog);
	        
	        DialogAdapterWx adapter = new DialogAdapterWx(mContext, infos);
	        listView.setAdapter(adapter);
	        
	        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					if(dialog!=null){
					if(dialog.isShowing())dialog.dismiss();	
					}
					// Picking a category records its name and code, and clears the item field so
					// an item from another category is not kept.
					parentName = infos.get(position).getDescription();
					tv.setText(parentName);	
					parentCode=infos.get(position).getCode();
					tv_namae.setText("");
					childCode = "";
				}
	        	
			} );
	    }

}
