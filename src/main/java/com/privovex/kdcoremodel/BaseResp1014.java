/*
 * Parcelable dialog model with a title, text, a cancel label and one nested button model carrying
 * the button's text, action and action detail. Each class reads in its Parcel constructor exactly
 * the order its writeToParcel writes. The outer class writes the button through writeParcelable,
 * so the nested model is rebuilt by its own CREATOR.
 */
package com.privovex.kdcoremodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础弹窗样式：状态1014
 *
 */
public class BaseResp1014 implements Parcelable {

    public String dialog_title = "";
    public String dialog_text = "";
    public String cancel_btn_text = "";
    public BaseDialogButtonModel dialog_button;

    protected BaseResp1014(Parcel in) {
        dialog_title = in.readString();
        dialog_text = in.readString();
        cancel_btn_text = in.readString();
        // Pairs with writeParcelable below; the button model's class loader is needed to find its
        // CREATOR, and a null button comes back as null.
        dialog_button = in.readParcelable(BaseDialogButtonModel.class.getClassLoader());
    }

    public static final Creator<BaseResp1014> CREATOR = new Creator<BaseResp1014>() {
        @Override
        public BaseResp1014 createFromParcel(Parcel in) {
            return new BaseResp1014(in);
        }

        @Override
        public BaseResp1014[] newArray(int size) {
            return new BaseResp1014[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialog_title);
        dest.writeString(dialog_text);
        dest.writeString(cancel_btn_text);
        // flags is passed through to the nested model's writeToParcel.
        dest.writeParcelable(dialog_button, flags);
    }

    public static class BaseDialogButtonModel implements Parcelable {
        public String btn_text = "";
        public String btn_action = "";
        public String btn_action_detail = "";

        /**
         * Reads text, action and detail, the order writeToParcel below writes them.
         */
        protected BaseDialogButtonModel(Parcel in) {
            btn_text = in.readString();
            btn_action = in.readString();
            btn_action_detail = in.readString();
        }

        public static final Creator<BaseDialogButtonModel> CREATOR = new Creator<BaseDialogButtonModel>() {
            @Override
            public BaseDialogButtonModel createFromParcel(Parcel in) {
                return new BaseDialogButtonModel(in);
            }

            @Override
            public BaseDialogButtonModel[] newArray(int size) {
                return new BaseDialogButtonModel[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(btn_text);
            parcel.writeString(btn_action);
            parcel.writeString(btn_action_detail);
        }
    }

}
