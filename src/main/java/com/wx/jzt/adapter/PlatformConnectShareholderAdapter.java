/*
 * Builds a whole platform page in one RecyclerView: a header with related platforms and business
 * details, change-log rows, a shareholder section header, shareholder rows and a footer with the
 * HTML company description. Data arrives through the setters. Change-log and shareholder rows show
 * only while their section is expanded, which is true when list1 or list2 is non-null. Clicking a
 * section header in the list, or the matching outside view, flips both check images and swaps the
 * list between null and the stored data. notifyDataSetChanged then recomputes the count and the
 * view types.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import been.PlatformChangeLog;
import been.PlatformConnect;
import been.PlatformDetail;
import been.PlatformShareholder;

import com.wx.jzt.R;

import java.util.List;

import xing.tool.NumberFormat;
import xing.tool.URLImageGetter;
import xing.view.CheckImageView;

public class PlatformConnectShareholderAdapter extends RecyclerView.Adapter<PlatformConnectShareholderAdapter.Holder> {

    private Context context;
    /**
     * Views outside the list, given by the caller. Their click listeners and checked state are
     * kept in step with the section headers inside the list.
     */
    private CheckImageView ivChangeLogDetail;
    private LinearLayout llChangeLogDetail;
    private CheckImageView ivShareholderInfo;
    private LinearLayout llShareholderInfo;

    /**
     * Data stored by the setters. platformConnects and platformDetail fill the header and footer.
     * changeLogList and shareholdersList are copied into list1 and list2 when a section is
     * expanded.
     */
    private List<PlatformConnect> platformConnects;
    private PlatformDetail platformDetail;
    private List<PlatformChangeLog> changeLogList;
    private List<PlatformShareholder> shareholdersList;
    /**
     * Rows currently shown. Null means the section is collapsed, and every count and index below
     * treats null as zero rows.
     */
    private List<PlatformChangeLog> list1;
    private List<PlatformShareholder> list2;

    public PlatformConnectShareholderAdapter(Context context, CheckImageView ivChangeLogDetail, LinearLayout llChangeLogDetail, CheckImageView ivShareholderInfo, LinearLayout llShareholderInfo) {
        this.context = context;
        this.ivChangeLogDetail = ivChangeLogDetail;
        this.llChangeLogDetail = llChangeLogDetail;
        this.ivShareholderInfo = ivShareholderInfo;
        this.llShareholderInfo = llShareholderInfo;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        Holder holder = null;
        // Type 0 is the header at position 0. Both its change-log image and the outside one start
        // checked.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.head_platform_connect, parent, false);
            holder = new Holder(view);
            holder.ivChangeLogDetail.setChecked(true);
            ivChangeLogDetail.setChecked(true);
            final Holder finalHolder = holder;
            // Business details expand and collapse by changing visibility only; the list data is
            // not touched.
            holder.llBusinessInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.ivBusinessInfo.toggle();
                    if (finalHolder.llBusinessDetail.getVisibility() == View.VISIBLE) {
                        finalHolder.llBusinessDetail.setVisibility(View.GONE);
                    } else {
                        finalHolder.llBusinessDetail.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Expanding points list1 at changeLogList and collapsing sets it to null. A full
            // notifyDataSetChanged is needed because the item count and the view type of every
            // later position change.
            holder.llChangeLogDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.ivChangeLogDetail.toggle();
                    ivChangeLogDetail.toggle();
                    if (list1 == null) {
                        list1 = changeLogList;
                        notifyDataSetChanged();
                    } else {
                        list1 = null;
                        notifyDataSetChanged();
                    }
                }
            });
            // The outside toggle does the same work and uses this holder, so each newly created
            // header holder takes over this listener.
            llChangeLogDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.ivChangeLogDetail.toggle();
                    ivChangeLogDetail.toggle();
                    if (list1 == null) {
                        list1 = changeLogList;
                        notifyDataSetChanged();
                    } else {
                        list1 = null;
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_platform_shareholder, parent, false);
            holder = new Holder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.foot_platform_connect, parent, false);
            final Holder finalHolder = new Holder(view);
            holder = finalHolder;
            // Only the visibility of the description text changes, so the list size stays the
            // same.
            holder.llCompanyInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.ivCompanyInfo.toggle();
                    if (finalHolder.tvCompanyInfo.getVisibility() == View.VISIBLE) {
                        finalHolder.tvCompanyInfo.setVisibility(View.GONE);
                    } else {
                        finalHolder.tvCompanyInfo.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (viewType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.middle_platform_connect, parent, false);
            holder = new Holder(view);
            holder.ivShareholderInfo.setChecked(true);
            ivShareholderInfo.setChecked(true);
            final Holder finalHolder = holder;
            holder.llShareholderInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.ivShareholderInfo.toggle();
                    ivShareholderInfo.toggle();
                    if (list2 == null) {
                        list2 = shareholdersList;
                        notifyDataSetChanged();
                    } else {
                        list2 = null;
                        notifyDataSetChanged();
                    }
                }
            });
            // The outside shareholder toggle does the same work, tied to the section-header holder
            // created most recently.
            llShareholderInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.ivShareholderInfo.toggle();
                    ivShareholderInfo.toggle();
                    if (list2 == null) {
                        list2 = shareholdersList;
                        notifyDataSetChanged();
                    } else {
                        list2 = null;
                        notifyDataSetChanged();
                    }
                }
            });
        } else if (viewType == 4) {
            view = LayoutInflater.from(context).inflate(R.layout.item_platform_change_log, parent, false);
            holder = new Holder(view);
        }

        // Any other view type returns null; getItemViewType only produces 0 to 4.
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holders, int position) {
        if (getItemViewType(position) == 0) {
            // The related-platform strip is a horizontal RecyclerView that gets a new
            // PlatformConnectAdapter each time the header is bound.
            if (platformConnects != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holders.lvPlatform.setLayoutManager(linearLayoutManager);
                holders.lvPlatform.setAdapter(new PlatformConnectAdapter(context, platformConnects));
            }

            // Business fields are filled only after setDetail; until then the header shows the
            // layout's default text.
            if (platformDetail != null) {
                holders.tvBusinessLegalPerson.setText(platformDetail.getArtificial_person());
                holders.tvBusinessCompanyName.setText(platformDetail.getCompany_name());
                holders.tvBusinessCompanyType.setText(platformDetail.getType());
                // Registered capital is multiplied by 10000 before it is formatted with 2 as the
                // second argument, so a value of 500 is formatted from 5000000, with 元 appended.
                holders.tvBusinessCompanyMoney.setText(NumberFormat.format(Double.valueOf(platformDetail.getRegistered_capital()) * 10000, 2) + "元");
                holders.tvBusinessCompanyAddress.setText(platformDetail.getRegistered_address());
                holders.tvBusinessCompanyBirthday.setText(platformDetail.getOpening_date());
                holders.tvBusinessCompanyGroup.setText(platformDetail.getRegistration_authority());
                holders.tvBusinessCompanyId.setText(platformDetail.getBusiness_licence());
            }

        } else if (getItemViewType(position) == 1) {
            // Shareholder rows come after the header, the change-log rows and the section header,
            // so the index is position minus 2 minus the change-log count. With 2 logs, position 4
            // maps to shareholder 0.
            int logChange = 0;
            if (list1 != null) {
                logChange = list1.size();
            }
            PlatformShareholder detail = list2.get(position - 2 - logChange);
            holders.tvName.setText(detail.getName());
            // Each empty field shows the same placeholder label instead of staying blank.
            if (TextUtils.isEmpty(detail.getType())) {
                holders.tvType.setText("未公示");
            } else {
                holders.tvType.setText(detail.getType());
            }

            if (TextUtils.isEmpty(detail.getPosition())) {
               holders.tvShareJob.setText("未公示");
            } else {
                holders.tvShareJob.setText(detail.getPosition());
            }

            if (TextUtils.isEmpty(detail.getOccupiesCompared())) {
                holders.tvShareCount.setText("未公示");
            } else {
                holders.tvShareCount.setText(detail.getOccupiesCompared());
            }
        } else if (getItemViewType(position) == 2) {
            // The description is parsed as HTML, and URLImageGetter supplies the images it
            // references into tvCompanyInfo.
            if (platformDetail != null && !TextUtils.isEmpty(platformDetail.getDescription())) {
                URLImageGetter ReviewImgGetter = new URLImageGetter(holders.tvCompanyInfo, true);
                holders.tvCompanyInfo.setText(Html.fromHtml(platformDetail.getDescription(), ReviewImgGetter, null));
            }
        } else if (getItemViewType(position) == 4) {
            //填充当前对应的条目
            PlatformChangeLog detail = list1.get(position - 1);
            // The entry is read at position minus 1 because the header takes position 0.
            holders.tvTime.setText(detail.getChangeDate());
            holders.tvTitle.setText(detail.getItemName());
            if (TextUtils.isEmpty(detail.getAfterContent())) {
                holders.llChangeContent.setVisibility(View.GONE);
                holders.lineChangeContent.setVisibility(View.GONE);
            } else {
                holders.llChangeContent.setVisibility(View.VISIBLE);
                // A non-empty after text shows the before/after pair and its divider.
                holders.lineChangeContent.setVisibility(View.VISIBLE);
                holders.tvBeforeChange.setText(detail.getBeforeContent());
                holders.tvAfterChange.setText(detail.getAfterContent());
            }

            //处理PlatformConnect横线
            if (position == 1) {
                // The first change-log row hides its upper line. Position list1.size() is the last
                // change-log row, so it hides its lower line and the content divider.
                holders.lineTop.setVisibility(View.INVISIBLE);
                holders.lineChangeContent.setVisibility(View.VISIBLE);
                holders.lineBottom.setVisibility(View.VISIBLE);
            } else if (position == list1.size()) {
               holders.lineTop.setVisibility(View.VISIBLE);
                holders.lineBottom.setVisibility(View.INVISIBLE);
                holders.lineChangeContent.setVisibility(View.INVISIBLE);
            } else {
                holders.lineTop.setVisibility(View.VISIBLE);
                holders.lineChangeContent.setVisibility(View.VISIBLE);
                holders.lineBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is always at least 3 (header, shareholder section header, footer) plus the
        // expanded sections, so it is 3 when both sections are collapsed.
        int logChange = 0;
        int shareholder = 0;
        if (list1 == null) {
        } else {
            logChange = list1.size();
        }
        if (list2 == null) {
        } else {
            shareholder = list2.size();
        }
        return 3 + logChange + shareholder;
    }

    @Override
    public int getItemViewType(int position) {
        int logChange = 0;
        if (list1 == null) {
        } else {
            logChange = list1.size();
        }
        // The checks run in order: position 0 is the header and the last position is the footer
        // before the ranges are tested. With 2 logs and 3 shareholders there are 8 rows: 0 header,
        // 1 and 2 change logs (type 4), 3 shareholder header (type 3), 4 to 6 shareholders (type
        // 1), 7 footer (type 2).
        return position == 0 ? 0 : position == getItemCount() - 1 ? 2 : position < logChange + 1 && position > 0 ? 4 : position == logChange + 1 ? 3 : 1;
    }

    /**
     * Returns the number of change-log rows currently shown, which is 0 while collapsed, not the
     * size of the stored data.
     */
    public int getChangeLogSize() {
        int logChange = 0;
        if (list1 == null) {
        } else {
            logChange = list1.size();
        }
        return logChange;
    }

    /**
     * Returns the number of shareholder rows currently shown, which is 0 while collapsed.
     */
    public int getShateholderSize() {
        int shareholder = 0;
        if (list2 == null) {
        } else {
            shareholder = list2.size();
        }
        return shareholder;

    }

    /**
     * Setting header data refreshes the whole list so that the header is bound again.
     */
    public void setConnect(List<PlatformConnect> platformConnects) {
        this.platformConnects = platformConnects;
        notifyDataSetChanged();
    }

    public void setDetail(PlatformDetail platformDetail) {
        this.platformDetail = platformDetail;
        notifyDataSetChanged();
    }

    /**
     * Only stores the list and does not refresh. The rows appear on the next expand, and an
     * already expanded list1 keeps pointing at the previous list.
     */
    public void setChangeLog(List<PlatformChangeLog> changeLogList) {
        this.changeLogList = changeLogList;
    }

    /**
     * Works like setChangeLog for shareholders: the list is stored now and shown only once an
     * expand sets list2.
     */
    public void setShateholder(List<PlatformShareholder> shareholdersList) {
        this.shareholdersList = shareholdersList;
    }

    /**
     * One holder class serves all five layouts and looks up every id. Fields whose id is missing
     * from the inflated layout stay null, so each bind branch must only touch the fields of its
     * own view type.
     */
    class Holder extends RecyclerView.ViewHolder {

        //head
        RecyclerView lvPlatform;
        CheckImageView ivBusinessInfo;

        TextView tvBusinessLegalPerson;
        TextView tvBusinessCompanyName;
        TextView tvBusinessCompanyType;
        TextView tvBusinessCompanyMoney;
        TextView tvBusinessCompanyAddress;
        TextView tvBusinessCompanyBirthday;
        TextView tvBusinessCompanyGroup;
        TextView tvBusinessCompanyId;
        LinearLayout llBusinessDetail;

        //middle
        CheckImageView ivShareholderInfo;

        //middle-detail
        private TextView tvType;
        private TextView tvName;
        private TextView tvShareJob;
        private TextView tvShareCount;

        //foot-detail
        RecyclerView lvChangeLogDetail;
        CheckImageView ivCompanyInfo;
        TextView tvCompanyInfo;

        //changeLogDetail-item
        private View lineTop;
        private View lineBottom;
        private View llChangeContent;
        private View lineChangeContent;
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvBeforeChange;
        private TextView tvAfterChange;

        //ivChangeLogDetail
        CheckImageView ivChangeLogDetail;
        LinearLayout llBusinessInfo;
        LinearLayout llChangeLogDetail;
        LinearLayout llShareholderInfo;
        LinearLayout llCompanyInfo;
        View llConnectPlatform;

        public Holder(View itemView) {
            super(itemView);
            //middle-detail
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvShareCount = (TextView) itemView.findViewById(R.id.tv_share_count);
            tvShareJob = (TextView) itemView.findViewById(R.id.tv_share_job);

            //detail
            lineTop = itemView.findViewById(R.id.line_top);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            llChangeContent = itemView.findViewById(R.id.ll_change_content);
            lineChangeContent = itemView.findViewById(R.id.line_change_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvBeforeChange = (TextView) itemView.findViewById(R.id.tv_before_change);
            tvAfterChange = (TextView) itemView.findViewById(R.id.tv_after_change);

            //head
            lvPlatform = (RecyclerView) itemView.findViewById(R.id.lv_platform);
            ivBusinessInfo = (CheckImageView) itemView.findViewById(R.id.iv_business_info);

            tvBusinessLegalPerson = (TextView) itemView.findViewById(R.id.tv_business_legal_person);
            tvBusinessCompanyName = (TextView) itemView.findViewById(R.id.tv_business_company_name);
            tvBusinessCompanyType = (TextView) itemView.findViewById(R.id.tv_business_company_type);
            tvBusinessCompanyMoney = (TextView) itemView.findViewById(R.id.tv_business_company_money);
            tvBusinessCompanyAddress = (TextView) itemView.findViewById(R.id.tv_business_company_address);
            tvBusinessCompanyBirthday = (TextView) itemView.findViewById(R.id.tv_business_company_birthday);
            tvBusinessCompanyGroup = (TextView) itemView.findViewById(R.id.tv_business_company_group);
            tvBusinessCompanyId = (TextView) itemView.findViewById(R.id.tv_business_company_id);
            llBusinessDetail = (LinearLayout) itemView.findViewById(R.id.ll_business_detail);

            //middle
            ivShareholderInfo = (CheckImageView) itemView.findViewById(R.id.iv_shareholder_info);

            //foot
            lvChangeLogDetail = (RecyclerView) itemView.findViewById(R.id.lv_detail);
            ivCompanyInfo = (CheckImageView) itemView.findViewById(R.id.iv_company_info);
            tvCompanyInfo = (TextView) itemView.findViewById(R.id.tv_company_info);

            //change_log_detail
            ivChangeLogDetail = (CheckImageView) itemView.findViewById(R.id.iv_change_log_detail);

            llBusinessInfo = (LinearLayout) itemView.findViewById(R.id.ll_business_info);
            llChangeLogDetail = (LinearLayout) itemView.findViewById(R.id.ll_change_log_detail);
            llShareholderInfo = (LinearLayout) itemView.findViewById(R.id.ll_shareholder_info);
            llCompanyInfo = (LinearLayout) itemView.findViewById(R.id.ll_company_info);
            llConnectPlatform = itemView.findViewById(R.id.ll_connect_platform);
        }
    }


}
