/*
 * Shows the card transaction records held in app.recordCache. The layout is inflated in
 * onCreateView, the views are looked up in initViews once the activity exists, and refreshRecords
 * runs on every onResume, so a cache changed elsewhere appears when the screen comes back.
 * refreshRecords picks one of three states: no cached info, a card of type CARD_TYPE_SH_M1 whose
 * records are not listed, or a card header with a list backed by RecordAdapter. setRecordsVisible
 * switches between the record panel and the no-record panel, so the two are never shown together.
 */
package com.unicom.ptcard.activities.records;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.unicom.ptcard.R;
import com.unicom.ptcard.adapter.RecordAdapter;
import com.unicom.ptcard.activities.records.model.RecordInfo;
import com.unicom.ptcard.framework.BaseFragment;
import com.unicom.ptcard.card.codes.CardType;

public class RecordResults extends BaseFragment {

    /**
     * These view fields are null until initViews runs from onActivityCreated, and refreshRecords
     * relies on them being filled.
     */
    private TextView cardFaceIdView, cardBalanceView, cardTitleView,
            internalCardTitleView, noRecordText;
    private ListView recordListView;
    private LinearLayout recordLayout, noRecordLayout;
    private RecordInfo recordInfo;
    private RecordAdapter recordAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recordresults, container,
                false);
        return rootView;

    }

    /**
     * The hidden side is set to GONE rather than INVISIBLE, so it takes no layout space; the list
     * is toggled together with its containing layout.
     */
    void setRecordsVisible(boolean visible) {
        if (visible) {
            recordLayout.setVisibility(View.VISIBLE);
            recordListView.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
        } else {
            recordLayout.setVisibility(View.GONE);
            recordListView.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRecords();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Uses getView(), so it must run only after onCreateView has returned the root view;
     * onActivityCreated meets that. subtitleView, backButton, rightButton and backClickListener
     * are not declared here, so they belong to BaseFragment.
     */
    protected void initViews() {
        subtitleView = (TextView) getView().findViewById(
                R.id.sub_top_title);
        backButton = (ImageButton) getView().findViewById(
                R.id.backBtn);
        rightButton = (ImageButton) getView().findViewById(
                R.id.homeBtn);
        subtitleView
                .setText(getString(R.string.recordresults_title));
        backButton.setOnClickListener(backClickListener);
        // Back keeps its click listener but is hidden along with the home button, so neither can
        // be pressed on this screen.
        backButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        cardTitleView = (TextView) getView().findViewById(
                R.id.record_card_title);
        internalCardTitleView = (TextView) getView().findViewById(
                R.id.record_internal_card_title);
        cardFaceIdView = (TextView) getView().findViewById(
                R.id.record_card_face_id);
        cardBalanceView = (TextView) getView().findViewById(
                R.id.record_card_balance);
        recordListView = (ListView) getView().findViewById(
                R.id.recordResultslv);
        noRecordText = (TextView) getView().findViewById(R.id.no_record_txt);
        recordLayout = (LinearLayout) getView().findViewById(R.id.record_linearLayout);
        noRecordLayout = (LinearLayout) getView().findViewById(R.id.noRecordlay);
    }

    /**
     * Re-reads the cache on each call and replaces recordInfo, so the screen always reflects the
     * latest cached card.
     */
    protected void refreshRecords() {
        recordInfo = app.recordCache;
        if (recordInfo != null) {
            // For this card type the no-record panel is shown and its text comes from
            // R.string.m1_record instead of R.string.no_record.
            if (recordInfo.getCardType() == CardType.CARD_TYPE_SH_M1) {
                // 上海M1交易记录目前无法查询
                setRecordsVisible(false);
                noRecordText.setText(getString(R.string.m1_record));
            } else {
                setRecordsVisible(true);
                cardTitleView.setText(recordInfo.getCardName());
                // The labels are built by string concatenation; for example, getBalance()
                // returning 20 gives the text 余额：20元.
                cardFaceIdView.setText("卡面号："
                        + recordInfo.getCardFaceId());
                cardBalanceView.setText("余额："
                        + recordInfo.getBalance() + "元");
                if (recordInfo.isInternalCard()) {
                    internalCardTitleView.setVisibility(View.VISIBLE);
                } else {
                    internalCardTitleView.setVisibility(View.GONE);
                }
                // A new adapter is created on every refresh, so the list shows the records of the
                // card currently in the cache.
                recordAdapter = new RecordAdapter(getActivity(),
                        recordInfo.getRecords());
                recordListView.setAdapter(recordAdapter);
            }
        } else {
            // No cached info at all: the generic no-record text is shown in place of the list.
            noRecordText.setText(getString(R.string.no_record));
            setRecordsVisible(false);
        }
    }
}
