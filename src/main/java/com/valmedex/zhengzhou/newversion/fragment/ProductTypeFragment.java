/*
 * Builds a two-column product filter: a list of types on one side and the subtypes of the chosen
 * type on the other, each shown by an adapter over a list this fragment owns. initView reads the
 * last chosen positions from SpUtils and sets up both lists. initData adds two local types and
 * starts two dictionary requests, and each result adds one more type. After each addition,
 * restoreSubTypes reapplies the saved positions until the user taps a type, and taps are reported
 * as a FilterModel plus position to the listener from setFilterSelected.
 */
package com.valmedex.zhengzhou.newversion.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.net.callback.StringCallback;
import com.valmedex.zhengzhou.newversion.adapter.FilterProductSubTypeAdapter;
import com.valmedex.zhengzhou.newversion.adapter.FilterProductTypeAdapter;
import com.valmedex.zhengzhou.newversion.api.HttpHelper;
import com.valmedex.zhengzhou.newversion.base.BaseFragment;
import com.valmedex.zhengzhou.newversion.bean.FilterModel;
import com.valmedex.zhengzhou.newversion.bean.ProductSubType;
import com.valmedex.zhengzhou.newversion.bean.ProductType;
import com.valmedex.zhengzhou.newversion.bean.ProductTypeParameter;
import com.valmedex.zhengzhou.newversion.interf.FilterSelectedListener;
import com.valmedex.zhengzhou.newversion.interf.RecyclerViewOnItemClickListener;
import com.valmedex.zhengzhou.newversion.utils.JsonUtil;
import com.valmedex.zhengzhou.newversion.utils.SpUtils;
import com.valmedex.zhengzhou.newversion.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;

/**
 * @description 产品类型:不限,Park,风格,普通
 */
public class
ProductTypeFragment extends BaseFragment {

    /**
     * One shared 不限 subtype. It heads the subtype lists of the 不限, 风格 and 普通 types, but not the
     * Park type.
     */
    private ProductSubType productSubTypeUnlimited;
    private FilterProductTypeAdapter mProductTypeAdapter;
    private FilterProductSubTypeAdapter mProductSubTypeAdapter;

    private List<ProductType> productTypeList;
    private List<ProductSubType> productSubTypeList;
    private FilterSelectedListener mFilterSelectedListener;
    /**
     * Saved type position to restore. It becomes -1 once the user taps a type, which makes
     * restoreSubTypes skip so that late responses don't replace the user's choice.
     */
    private int mSelectProductType;
    /**
     * Saved subtype position, applied by restoreSubTypes after the saved type's subtypes are
     * loaded.
     */
    private int mSelectProductSubType;

    public ProductTypeFragment() {
        productSubTypeUnlimited = new ProductSubType(null, "不限");
    }

    @Override
    protected int getContentView() {

        return R.layout.fragment_product_type;
    }

    @Override
    protected void initView(View view) {

        // Both positions default to 0 when nothing is stored, which is the 不限 type and its first
        // subtype.
        int selectProductType     = SpUtils.getInt("productType",    0);
        int selectProductSubType  = SpUtils.getInt("productSubType", 0);
        mSelectProductType    = selectProductType;
        mSelectProductSubType = selectProductSubType;

        // Room for the four types: two local ones and one from each request.
        productTypeList    = new ArrayList<>(4);
        productSubTypeList = new ArrayList<>();

        RecyclerView rvProductType = (RecyclerView) view.findViewById(R.id.rv_product_type);
        rvProductType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mProductTypeAdapter = new FilterProductTypeAdapter(productTypeList);
        // The saved position is set before any types exist, and the list fills later in initData
        // and the two responses.
        mProductTypeAdapter.setSelectedItem(selectProductType);
        rvProductType.setAdapter(mProductTypeAdapter);
        mProductTypeAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<ProductType>() {
            @Override
            public void onItemClick(final ProductType productType, final int position) {
                // Turns off restoring from saved positions from this tap on.
                mSelectProductType = -1;
                setView(productType);
                // The reported value is productTypeFlag: null for 不限, park for Park, fg for 风格 and
                // pt for 普通.
                if (mFilterSelectedListener != null)
                    mFilterSelectedListener.filterSelected(new FilterModel("productType", productType.productTypeFlag), position);
            }
        });

        RecyclerView rvProductSubType = (RecyclerView) view.findViewById(R.id.rv_product_sub_type);
        rvProductSubType.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mProductSubTypeAdapter = new FilterProductSubTypeAdapter(productSubTypeList);
        mProductSubTypeAdapter.setSelectedItem(selectProductSubType);
        rvProductSubType.setAdapter(mProductSubTypeAdapter);
        mProductSubTypeAdapter.setOnItemClickListener(new RecyclerViewOnItemClickListener<ProductSubType>() {
            @Override
            public void onItemClick(final ProductSubType productSubType, final int position) {
                // Reports the subtype id, which is null for the shared 不限 subtype and for the park
                // subtype.
                if (mFilterSelectedListener != null)
                    mFilterSelectedListener.filterSelected(new FilterModel("productSubType", productSubType.id), position);
            }
        });
    }

    /**
     * Replaces the subtype list in place and resets the selection to the first entry. For every
     * type except Park, that entry is 不限.
     */
    private void setView(ProductType productType) {

        productSubTypeList.clear();
        productSubTypeList.addAll(productType.productSubTypeList);
        mProductSubTypeAdapter.setSelectedItem(0);
        mProductSubTypeAdapter.notifyDataSetChanged();
    }

    private void restoreSubTypes() {

        // Skips when restoring is off or the saved type is not in the list yet. For example, a
        // saved position 3 waits until both responses have arrived and the list holds four types.
        if (mSelectProductType < 0 || mSelectProductType >= productTypeList.size()) return;
        setView(productTypeList.get(mSelectProductType));
        // setView resets the subtype selection to 0, so the saved subtype has to be applied after
        // it.
        mProductSubTypeAdapter.setSelectedItem(mSelectProductSubType);
        mProductSubTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

        ArrayList<ProductSubType> list1 = new ArrayList<>(1);
        list1.add(productSubTypeUnlimited);
        ProductType productType1 = new ProductType(null, "不限", list1);
        productTypeList.add(productType1);

        ArrayList<ProductSubType> list2 = new ArrayList<>(1);
        list2.add(new ProductSubType(null, "park"));
        ProductType productType2 = new ProductType("park", "Park", list2);
        productTypeList.add(productType2);
        // Restoring here lets a saved position 0 or 1 show its subtypes without waiting for the
        // network.
        restoreSubTypes();

        // Both requests run independently. "风格" is inserted right after the two local types and
        // "普通" is appended, so the final order does not depend on which response comes first.
        getProductStyle();
        getProductCommon();
    }

    private void getProductCommon() {

        // Same endpoint as getProductStyle. Only the dictionary code in ProductTypeParameter
        // differs.
        String jsonString = JsonUtil.toJsonString(new ProductTypeParameter("1010026"));
        HttpHelper.postJson("/v1/getDictData", jsonString, new StringCallback() {
            @Override
            public void onResponse(String response, int id) throws JSONException {

                // The response envelope is read into ProductSubType: success, errorMsg, and data,
                // which holds the subtypes of 普通.
                ProductSubType productCommon = JsonUtil.toObject(response, ProductSubType.class);
                if (productCommon.success) {
                    setProductCommonData(productCommon.data);
                } else {
                    ToastUtil.showToast(productCommon.errorMsg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void setProductCommonData(List<ProductSubType> datalist) {

        // Changes the received list so that the shared 不限 subtype comes first, ahead of the server
        // entries.
        datalist.add(0, productSubTypeUnlimited);
        ProductType productType3 = new ProductType("pt", "普通", datalist);
        // Appended at the end, so 普通 sits at index 3 once 风格 is present, or at index 2 before
        // that. A saved position 2 can therefore show 普通 first and then switch to 风格 when that
        // response lands and restoreSubTypes runs again.
        productTypeList.add(productType3);

        mProductTypeAdapter.notifyDataSetChanged();
        restoreSubTypes();
    }

    private void getProductStyle() {

        String jsonString = JsonUtil.toJsonString(new ProductTypeParameter("100030010"));
        HttpHelper.postJson("/v1/getDictData", jsonString, new StringCallback() {
            @Override
            public void onResponse(String response, int id) throws JSONException {

                ProductSubType productStyle = JsonUtil.toObject(response, ProductSubType.class);
                if (productStyle.success) {
                    setProductStyleData(productStyle.data);
                } else {
                    ToastUtil.showToast(productStyle.errorMsg);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void setProductStyleData(List<ProductSubType> datalist) {

        datalist.add(0, productSubTypeUnlimited);
        ProductType productType4 = new ProductType("fg", "风格", datalist);
        // Inserted at index 2, directly after the two local types, whether or not 普通 has already
        // been appended.
        productTypeList.add(2, productType4);

        mProductTypeAdapter.notifyDataSetChanged();
        restoreSubTypes();
    }

    /**
     * The listener is optional. While it is null, taps still update the lists but nothing is
     * reported.
     */
    public void setFilterSelected (FilterSelectedListener listener) {

        mFilterSelectedListener = listener;
    }


}
