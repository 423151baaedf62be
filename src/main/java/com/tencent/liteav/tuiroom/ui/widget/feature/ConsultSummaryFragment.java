/*
 * Offers the same consult summary editing as a bottom-sheet dialog tied to one consult id. The
 * constructor sets the content view, binds views, starts loading the saved conclusion and
 * suggestion, then attaches listeners. The load callback arrives later on the main thread, after
 * the watchers exist, so filling the fields also updates the counters and the save button. Saving
 * posts the consult id with both trimmed texts and dismisses the dialog only on success. The close
 * icon dismisses it without saving, and no patient details are shown.
 */
package com.tencent.liteav.tuiroom.ui.widget.feature;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalbebex.comm.network.bean.BaseResponse;
import com.dalbebex.comm.utils.UIUtil;
import com.norrovio.hospital.im.entity.ConsultSummaryEntity;
import com.norrovio.hospital.im.network.AppClient;
import com.tencent.liteav.tuiroom.R;

import java.util.HashMap;
import java.util.Map;

import params.RequestParams;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 咨询小结弹窗
 */
public class ConsultSummaryFragment extends BottomSheetDialog {
    /**
     * Fixed at construction and used by both the load request and the save request.
     */
    private final String conId;
    private EditText etConclusion, etSuggest;
    private TextView tvConclusionCount, tvSuggestCount, tvSave;
    private ImageView ivClose;

    public ConsultSummaryFragment(@NonNull Context context, String conId) {
        // setContentView has to come before initView, since every findViewById there looks in this
        // layout.
        super(context, R.style.TUIRoomBaseFragmentDialogTheme);
        setContentView(R.layout.tuiroom_fragment_consult_summary);
        this.conId = conId;
        // Order matters. initView binds the fields that addListener and the callbacks use.
        // addListener can run after initData only because the request is enqueued and answered
        // later.
        initView();
        initData();
        addListener();
    }

    private void addListener() {
        etConclusion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                // Trimmed length, so "  ab " shows "2/500".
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
        // Closing discards unsaved edits and sends nothing.
        ivClose.setOnClickListener(v -> dismiss());
        tvSave.setOnClickListener(v -> {
            // A flagged repeated tap returns early, so only one update request goes out for it.
            if (UIUtil.INSTANCE.isDoubleClick()) {
                return;
            }
            editConsultSummary(conId);
        });
    }

    /**
     * Sends the consult id and both trimmed texts. Only a successful response with code 0
     * dismisses the dialog; otherwise it stays open with the text kept.
     */
    private void editConsultSummary(String conId) {
        // Initial capacity 3 fits the three keys without resizing.
        Map<String, Object> map = new HashMap<>(3);
        map.put("consultId", conId);
        map.put("conclusion", etConclusion.getText().toString().trim());
        map.put("suggest", etSuggest.getText().toString().trim());
        AppClient.getConsultApi().updateConsultSummary(RequestParams.requestBody(map))
                .enqueue(new Callback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Object>> call, @NonNull Response<BaseResponse<Object>> response) {
                        BaseResponse<Object> body = response.body();
                        if (response.isSuccessful() && body != null && body.getCode() == 0) {
                            ToastUtils.showShort("保存成功");
                            dismiss();
                        } else {
                            ToastUtils.showShort("保存失败");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Object>> call, @NonNull Throwable t) {
                        ToastUtils.showShort("保存失败");
                    }
                });
    }

    private void getConsultSummaryInfo(String conId) {
        AppClient.getConsultApi().getConsultSummaryInfo(conId)
                .enqueue(new Callback<BaseResponse<ConsultSummaryEntity>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<ConsultSummaryEntity>> call, @NonNull Response<BaseResponse<ConsultSummaryEntity>> response) {
                        BaseResponse<ConsultSummaryEntity> body = response.body();
                        // No isSuccessful check is needed here, because Retrofit's body() is null
                        // for a non-2xx status. Non-zero codes and empty data leave the fields
                        // untouched.
                        if (body != null && body.getCode() == 0) {
                            ConsultSummaryEntity data = body.getData();
                            if (ObjectUtils.isNotEmpty(data)) {
                                // setText fires the watchers, so the counts and the save button
                                // reflect the loaded text.
                                etConclusion.setText(data.getConclusion());
                                etSuggest.setText(data.getSuggest());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<ConsultSummaryEntity>> call, @NonNull Throwable t) {

                    }
                });
    }

    private void initData() {
        getConsultSummaryInfo(conId);
    }

    private void initView() {
        etConclusion = findViewById(R.id.et_conclusion);
        etSuggest = findViewById(R.id.et_suggest);
        tvSave = findViewById(R.id.tv_sava);
        tvConclusionCount = findViewById(R.id.tv_conclusion_count);
        tvSuggestCount = findViewById(R.id.tv_suggest_count);
        ivClose = findViewById(R.id.iv_close);
    }

    /**
     * Save is enabled unless StringUtils.isEmpty holds for either trimmed field, so both fields need content.
     */
    private void updateSaveBtnStatus() {
        String conclusion = etConclusion.getText().toString().trim(), suggest = etSuggest.getText().toString().trim();
        tvSave.setEnabled(!(StringUtils.isEmpty(conclusion) || StringUtils.isEmpty(suggest)));
    }
}
