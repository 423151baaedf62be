/*
 * Renders a patient card message sent to a team: a line with name, sex and optional birthday, a
 * disease description and a horizontal row of image thumbnails. bindContentView rebuilds the
 * thumbnail row from scratch on each bind. Each thumbnail stores its index in its tag, so a tap
 * can open a preview of the full list at that image.
 */
package com.norrovio.hospital.im.session.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.item.MessageItem;
import app.image.ImageLoaderHolder;

import com.blankj.utilcode.util.CollectionUtils;
import com.dalbebex.comm.utils.CommonUtils;
import com.dalbebex.comm.utils.DateUtils;
import com.dalbebex.im.R;
import com.dalbebex.im.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.norrovio.hospital.im.session.custom.PatientCardTeamAttachment;
import com.norrovio.hospital.im.session.messagebean.PatientCardToTeamEntity;

import java.util.List;

public class MedMsgViewHolderPatientCardTeam extends MessageItem {
    /**
     * llImgList holds ImageViews created in bindContentView rather than views declared in the
     * layout.
     */
    private TextView tvMemberInfo;
    private TextView tvDiseaseDetail;
    private LinearLayout llImgList;

    public MedMsgViewHolderPatientCardTeam(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int leftBackground() {
        return super.leftBackground();
    }

    @Override
    public void inflateContentView() {
        tvMemberInfo = (TextView) findViewById(R.id.tv_patient_member_team_info);
        tvDiseaseDetail = (TextView) findViewById(R.id.tv_disease_detail);
        llImgList = (LinearLayout) findViewById(R.id.ll_disease_img_list);
    }

    @Override
    public int getContentResId() {
        return R.layout.med_nim_message_item_patient_card_team;
    }

    @Override
    public void bindContentView() {
        PatientCardToTeamEntity entity = ((PatientCardTeamAttachment) message.getAttachment()).getEntity();
        if (entity != null) {
            // A null or zero birthday leaves the date empty, so the info line ends with the
            // two-space separator and nothing after it.
            Long birthday = entity.getPatientMemberBirthday();
            String birthdayStr = "";
            if (birthday != null && birthday != 0) {
                birthdayStr = DateUtils.formatBirthday(birthday);
            }
            tvMemberInfo.setText(entity.getPatientMemberName() + "  " +
                    CommonUtils.getSexText(entity.getPatientMemberSex()) + "  " + birthdayStr);
            tvDiseaseDetail.setText("病情描述：" + entity.getContentDesc());

            // Clearing first stops a recycled view from keeping thumbnails from a previous message
            // when new ones are appended.
            llImgList.removeAllViews();
            List<String> imageList = entity.getImgList();
            if (CollectionUtils.isNotEmpty(imageList)) {
                llImgList.setVisibility(View.VISIBLE);
                for (int i = 0; i < imageList.size(); i++) {
                    ImageView imageView = new ImageView(context);
                    // These dimension resources give a 10dp gap after each thumbnail and a 53dp
                    // square size, both converted to pixels.
                    int rightMargin = context.getResources().getDimensionPixelSize(com.dalbebex.comm.R.dimen.dp_size_10);
                    int iconSize = context.getResources().getDimensionPixelSize(com.dalbebex.comm.R.dimen.dp_size_53);
                    ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                    ((LinearLayout.LayoutParams) params).setMargins(0, 0, rightMargin, 0);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(params);
                    // The tag holds the loop index, so the third image carries tag 2 and opens the
                    // preview at position 2.
                    imageView.setTag(i);
                    ImageLoaderHolder.Companion.loadImage(imageList.get(i), imageView);
                    llImgList.addView(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageLoaderHolder.Companion.openPreview(context, imageList, (Integer) imageView.getTag());
                        }
                    });
                }
            } else {
                // A null or empty list hides the row, and since it was just cleared, no old
                // thumbnails remain.
                llImgList.setVisibility(View.GONE);
            }
        }
    }
}
