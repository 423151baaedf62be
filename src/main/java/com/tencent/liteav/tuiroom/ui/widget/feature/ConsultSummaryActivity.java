/*
 * Shows a consult summary screen for the consult id passed in the launch intent. It loads the
 * saved conclusion and suggestion with the patient's avatar, name, sex, age and start time, lets
 * the user edit both texts, and posts them back. initView must run before initData, because the
 * load uses the conId that initView reads. Text watchers keep a trimmed-length counter for each
 * field and enable save only when both trimmed fields have content. Both network calls are
 * enqueued, and a successful save closes the activity.
 */
package com.tencent.liteav.tuiroom.ui.widget.feature;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.dalbebex.comm.base.BaseAppActivity;
import com.dalbebex.comm.network.bean.BaseResponse;
import com.dalbebex.comm.utils.CommonUtils;
import com.dalbebex.comm.utils.UIUtil;
import com.norrovio.hospital.im.entity.ConsultSummaryEntity;
import com.norrovio.hospital.im.network.AppClient;
import com.tencent.liteav.tuiroom.R;

import java.util.HashMap;
import java.util.Map;

import app.image.ImageLoaderHolder;
import params.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.common.StatusBarUtil;

/**
 * 咨询小结页面
 */
@Route(path = "/consult/ConsultSummaryActivity")
public class ConsultSummaryActivity extends BaseAppActivity {
    private ImageView ivHead;
    private TextView tvPatientName, tvPatientSex, tvServerTime;
    private EditText etConclusion, etSuggest;
    private TextView tvConclusionCount, tvSuggestCount, tvSave;
    /**
     * Consult id from the "consultId" intent extra; the same id is used for loading and for
     * saving.
     */
    private String conId;

    @Override
    public int getLayoutId() {
        return R.layout.tuiroom_activity_consult_summary;
    }

    @Override
    public void initData() {
        getConsultSummaryInfo(conId);
    }

    @Override
    public void initView() {
        // Read here because initData sends the load request with this value; without the extra it
        // stays null.
        conId = getIntent().getStringExtra("consultId");
        setTitle("咨询小结");
        // Color 0 is fully transparent in Android's ARGB ints, which matches the transparent
        // toolbar set just below.
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setStatusBarMode(this, 1);
        // The toolbar comes from the base layout, hence the other module's R class; its background
        // is cleared so the page's own background shows through.
        Toolbar toolbar = findViewById(com.dalbebex.im.R.id.base_toolbar);
        toolbar.setBackgroundResource(com.dalbebex.im.R.color.transparent);
        ivHead = findViewById(R.id.iv_head);
        tvPatientName = findViewById(R.id.tv_patient_name);
        tvPatientSex = findViewById(R.id.tv_patient_sex);
        tvServerTime = findViewById(R.id.tv_server_time);
        etConclusion = findViewById(R.id.et_conclusion);
        etSuggest = findViewById(R.id.et_suggest);
        tvSave = findViewById(R.id.tv_sava);
        tvConclusionCount = findViewById(R.id.tv_conclusion_count);
        tvSuggestCount = findViewById(R.id.tv_suggest_count);
    }

    @Override
    public void addListener() {
        super.addListener();

        etConclusion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Counts the trimmed text, so leading and trailing spaces are not counted: "  ab "
                // shows "2/500".
                tvConclusionCount.setText(etConclusion.getText().toString().trim().length() + "/500");
                updateSaveBtnStatus();
            }
        });
        etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                tvSuggestCount.setText(etSuggest.getText().toString().trim().length() + "/500");
                updateSaveBtnStatus();
            }
        });
        // A tap that isDoubleClick flags returns early, so a quick second tap does not send a
        // second update request.
        tvSave.setOnClickListener(v -> {
            if (UIUtil.INSTANCE.isDoubleClick()) {
                return;
            }
            editConsultSummary(conId);
        });
    }

    /**
     * Sends the consult id and both trimmed texts. Only a successful response with code 0 closes
     * the page; otherwise it stays open so the text stays for another try.
     */
    private void editConsultSummary(String conId) {
        // Capacity 3 holds the three entries without a resize, because it rounds up to a table of
        // 4 with a threshold of 3.
        Map<String, Object> map = new HashMap<>(3);
        map.put("consultId", conId);
        map.put("conclusion", etConclusion.getText().toString().trim());
        map.put("suggest", etSuggest.getText().toString().trim());
        AppClient.getConsultApi().updateConsultSummary(RequestParams.requestBody(map))
                .enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Object>> call, @NonNull Response<BaseResponse<Object>> response) {
                        BaseResponse<Object> body = response.body();
                        if (!response.isSuccessful() || body == null || body.getCode() != 0) {
                            ToastUtils.showShort("保存失败");
                            return;
                        }
                        ToastUtils.showShort("保存成功");
                        finish();
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Object>> call, @NonNull Throwable t) {
                        ToastUtils.showShort("保存失败");
                    }
                });
    }

    /**
     * Fills both text fields and the patient header from the stored summary for this consult.
     */
    private void getConsultSummaryInfo(String conId) {
        AppClient.getConsultApi().getConsultSummaryInfo(conId)
                .enqueue(new Callback<BaseResponse<ConsultSummaryEntity>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<ConsultSummaryEntity>> call, @NonNull Response<BaseResponse<ConsultSummaryEntity>> response) {
                        BaseResponse<ConsultSummaryEntity> body = response.body();
                        // Only the body code is checked, since Retrofit gives a null body for
                        // non-2xx statuses and those stop at the null check. A non-zero code or
                        // empty data leaves every view as it was.
                        if (body != null && body.getCode() == 0) {
                            ConsultSummaryEntity data = body.getData();
                            if (ObjectUtils.isNotEmpty(data)) {
                                // setText fires the watchers registered in addListener, so the
                                // counters and the save button follow the loaded text as well.
                                etConclusion.setText(data.getConclusion());
                                etSuggest.setText(data.getSuggest());

                                ImageLoaderHolder.Companion companion = ImageLoaderHolder.Companion;
                                companion.loadImage(data.getPatientAvatar(), ivHead);
                                tvPatientName.setText(data.getPatientName());
                                // Joins the sex text from CommonUtils, a middle dot and the age
                                // with the 岁 suffix: age 30 gives "<sex> · 30岁".
                                tvPatientSex.setText(CommonUtils.getSexText(data.getGender()) + " · " + data.getAge() + "岁");
                                tvServerTime.setText(data.getStartTime());
                            }
                        }
                    }

                    // A failed load is reported, so the user knows that a save replaces a summary not shown.
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<ConsultSummaryEntity>> call, @NonNull Throwable t) {
                        ToastUtils.showShort("加载失败");
                    }
                });
    }

    /**
     * Save is enabled unless StringUtils.isEmpty holds for either trimmed field, so both fields need content.
     */
    private void updateSaveBtnStatus() {
        String conclusion = etConclusion.getText().toString().trim(), suggest = etSuggest.getText().toString().trim();
        tvSave.setEnabled(!(StringUtils.isEmpty(conclusion) || StringUtils.isEmpty(suggest)));
    }
}
