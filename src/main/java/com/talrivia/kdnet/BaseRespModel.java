/*
 * Holds the status and description common to server responses and moves them between Android
 * components as a Parcelable, along with an optional dialog built from two nested Parcelable
 * types. Each Parcel constructor must read fields in exactly the order its writeToParcel writes
 * them, or every later field shifts. BaseRespModel writes the dialog first, then status and desc,
 * so the nested dialog and its button are restored before the top-level fields.
 */
package com.talrivia.kdnet;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseRespModel implements Parcelable {

	public int status;

	/**
	 * Starts empty rather than null, but readString in the Parcel constructor restores null if
	 * null was written.
	 */
	public String desc = "";

	@Override
	public String toString() {
		return  "status: "+status + "\tdesc: "+desc;
	}

	public static class DialogButtonModel implements Parcelable {

		public String btn_text = "";
		public String btn_action = "";
		public String btn_action_detail = "";

		public DialogButtonModel() {
		}

		protected DialogButtonModel(Parcel in) {
			btn_text = in.readString();
			btn_action = in.readString();
			btn_action_detail = in.readString();
		}

		public static final Creator<DialogButtonModel> CREATOR = new Creator<DialogButtonModel>() {
			@Override
			public DialogButtonModel createFromParcel(Parcel in) {
				return new DialogButtonModel(in);
			}

			@Override
			public DialogButtonModel[] newArray(int size) {
				return new DialogButtonModel[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(btn_text);
			dest.writeString(btn_action);
			dest.writeString(btn_action_detail);
		}
	}

	public static class CustomResp1014 implements Parcelable {

		public String dialog_title = "";
		public String dialog_text = "";
		/**
		 * Has no default, so it stays null unless set; writeParcelable and readParcelable carry
		 * that null through the parcel.
		 */
		public DialogButtonModel dialog_button;
		public String cancel_btn_text = "";

		public CustomResp1014() {
		}

		/**
		 * Reads three strings, then the button, matching writeToParcel.
		 */
		protected CustomResp1014(Parcel in) {
			dialog_title = in.readString();
			dialog_text = in.readString();
			cancel_btn_text = in.readString();
			dialog_button = in.readParcelable(DialogButtonModel.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(dialog_title);
			dest.writeString(dialog_text);
			dest.writeString(cancel_btn_text);
			dest.writeParcelable(dialog_button, flags);
		}

		public static final Creator<CustomResp1014> CREATOR = new Creator<CustomResp1014>() {
			@Override
			public CustomResp1014 createFromParcel(Parcel source) {
				return new CustomResp1014(source);
			}

			@Override
			public CustomResp1014[] newArray(int size) {
				return new CustomResp1014[size];
			}
		};
	}

	/**
	 * Null when no dialog was set; HttpRequestManager clears desc and dispatches an event for
	 * responses whose status is 1014.
	 */
	public CustomResp1014 dialog;


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.dialog, flags);
		dest.writeInt(this.status);
		dest.writeString(this.desc);
	}

	public BaseRespModel() {
	}

	/**
	 * Must mirror writeToParcel: dialog, then status, then desc.
	 */
	protected BaseRespModel(Parcel in) {
		this.dialog = in.readParcelable(CustomResp1014.class.getClassLoader());
		this.status = in.readInt();
		this.desc = in.readString();
	}

	public static final Creator<BaseRespModel> CREATOR = new Creator<BaseRespModel>() {
		@Override
		public BaseRespModel createFromParcel(Parcel source) {
			return new BaseRespModel(source);
		}

		@Override
		public BaseRespModel[] newArray(int size) {
			return new BaseRespModel[size];
		}
	};
}
