/*
 * Shows a QR code for signing a saved contract, together with the owner's name, phone and signing
 * period. The code holds a JSON object built from the id, contractId and houseId extras and is
 * drawn pixel by pixel into a bitmap. The no-app button forwards the same ids plus further extras
 * from this activity's intent to the no-app signing screen, so both paths refer to the same
 * contract.
 */
package com.valmedex.zhengzhou.empty;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valmedex.zhengzhou.R;
import com.valmedex.zhengzhou.base.BaseActivity;
import com.valmedex.zhengzhou.bean.UserBaseInfo;
import com.valmedex.zhengzhou.sign.SignNoAppActivity;

/**
 * 委托合同保存后的签约二维码：业主用APP扫码签约，业主没有APP时转到业主信息录入
 */
public class ZXingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Width and height in pixels requested from the QR writer; the bitmap then takes the matrix's
     * own dimensions.
     */
    private static final int QR_SIZE = 400;

    private String id;
    private String contractId;
    private String houseId;
    private UserBaseInfo ownerBaseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        id = getIntent().getStringExtra("id");
        contractId = getIntent().getStringExtra("contractId");
        houseId = getIntent().getStringExtra("houseId");
        ownerBaseInfo = (UserBaseInfo) getIntent().getSerializableExtra("ownerBaseInfo");
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title_middle)).setText("扫码签约");
        findViewById(R.id.iv_title_left).setOnClickListener(this);
        findViewById(R.id.tv_sign_no_app).setOnClickListener(this);
        // The owner object is optional; without it the name and phone fields keep their layout
        // text.
        if (ownerBaseInfo != null) {
            ((TextView) findViewById(R.id.tv_owner_name)).setText(ownerBaseInfo.getOwnerName());
            ((TextView) findViewById(R.id.tv_owner_phone)).setText(ownerBaseInfo.getOwnerTel());
        }
        ((TextView) findViewById(R.id.tv_sign_period)).setText(
                getIntent().getStringExtra("startTime") + " 至 " + getIntent().getStringExtra("endTime"));

        // The payload is a JSON string, so whatever reads the code must parse JSON and look up the
        // keys id, contractId and houseId.
        JSONObject content = new JSONObject();
        content.put("id", id);
        content.put("contractId", contractId);
        content.put("houseId", houseId);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content.toJSONString(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // Each set matrix cell becomes a black pixel and each clear cell a white one;
                    // RGB_565 suffices because only two colours are drawn.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image stays empty and only a toast is shown; the rest of the
            // page still works.
            showToast("二维码生成失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_sign_no_app:
                // Pass on the ids and the owner object, plus the type, ownerId, fewRoom and
                // printCheckStateId extras copied straight from this activity's intent.
                Intent intent = new Intent(mContext, SignNoAppActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("contractId", contractId);
                intent.putExtra("houseId", houseId);
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("ownerBaseInfo", ownerBaseInfo);
                intent.putExtra("ownerId", getIntent().getStringExtra("ownerId"));
                intent.putExtra("fewRoom", getIntent().getStringExtra("fewRoom"));
                intent.putExtra("printCheckStateId", getIntent().getStringExtra("printCheckStateId"));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void addToList() {
        if (app != null) {
            app.addActivity(this);
        }
    }
}
