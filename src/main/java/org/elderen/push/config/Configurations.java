/*
 * Holds the push client's settings: the push server's domain, host and port, the product key,
 * secret and type, the API address, an access token and a client resource name. The nested Builder
 * fills these and the instance is passed between Android components as a Parcelable. The Builder
 * starts from built-in server values and lets manifest meta-data and its setters override them.
 * build() then fills still-empty keys from meta-data and a config map and copies every field into
 * a new instance. writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order.
 */
package org.elderen.push.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 推送客户端基本配置
 * 
 */
public final class Configurations implements Parcelable, Serializable {
	public String resource;

	/**
	 * Setters return the builder so calls can be chained, and nothing is checked until build().
	 * Each build() reruns the defaulting, so a reused builder keeps values that an earlier build
	 * filled in.
	 */
	public static class Builder {
		private Context context;
		private String XMPP_DOMAIN = "@server.example";
		private String XMPP_HOST = "172.18.33.54";
		private int XMPP_PORT = 5222;

		/**
		 * These are meta-data key names, not values: build() looks each name up only when the
		 * matching field is still empty.
		 */
		private final String ELDEREN_API_KEY = "ELDEREN_API_KEY";
		private final String ELDEREN_API_SECRET = "ELDEREN_API_SECRET";
		private final String API_URL = "apiUrl";

		private String productCode = null;
		private String productType = null; // 产品线
		private String productSecret = null;
		/**
		 * No setter changes these three flags, so every built configuration carries these initial
		 * values: MD5 off, sound on, vibration off.
		 */
		private boolean enableMd5 = false;
		private boolean noticeSound = true;
		private boolean noticeVibrate = false;
		private String packageName = null;
		private String apiUrl;
		private String SCC_AT;

		
		
		private String resource = null;
		
		public Builder(Context context) {
			this.context = context.getApplicationContext();
			// The push server's address comes from the manifest meta-data ELDEREN_PUSH_HOST and
			// ELDEREN_PUSH_PORT where they are set; setPushHost/setPushPort still override it.
			String host = AppUtils.getMetaString(this.context, "ELDEREN_PUSH_HOST");
			if (!TextUtils.isEmpty(host)) {
				XMPP_HOST = host;
			}
			String port = AppUtils.getMetaString(this.context, "ELDEREN_PUSH_PORT");
			if (!TextUtils.isEmpty(port)) {
				// A port meta-data value that is not a decimal integer makes Integer.parseInt
				// throw NumberFormatException out of the constructor.
				XMPP_PORT = Integer.parseInt(port);
			}
		}

		public Builder enableLogging() {
			L.enableLogging();
			return this;
		}

		/**
		 * A non-empty value set here wins over the meta-data, because build() reads meta-data only
		 * for an empty field.
		 */
		@Deprecated
		public Builder setProductCode(String productCode) {
			this.productCode = productCode;
			return this;
		}

		@Deprecated
		public Builder setProductSecret(String productSecret) {
			this.productSecret = productSecret;
			return this;
		}
		
		public Builder setPushDomain(String PushDomain) {
			this.XMPP_DOMAIN = PushDomain;
			return this;
		}

		public Builder setPushHost(String pushHost) {
			this.XMPP_HOST = pushHost;
			return this;
		}
		
		public Builder setPushPort(int pushPort) {
			this.XMPP_PORT = pushPort;
			return this;
		}

		public Builder setProductType(String productType) {
			this.productType = productType;
			return this;
		}

		public Builder setResource(String resource) {
			this.resource = resource;
			return this;
		}

		/**
		 * Defaults must be filled before the private constructor copies the fields; otherwise
		 * empty keys would be copied as null.
		 */
		public Configurations build() {
			initEmptyFieldsWithDefaultValues();
			return new Configurations(this);
		}

		/** Initializes empty fields with default values */
		private void initEmptyFieldsWithDefaultValues() {
			// packageName is reset on every build, unlike the fields below, which keep a value
			// once one is set.
			packageName = context.getPackageName();
			if (TextUtils.isEmpty(productCode)) {
				productCode = AppUtils.getMetaString(context, ELDEREN_API_KEY);
			}
			if (TextUtils.isEmpty(productSecret)) {
				productSecret = AppUtils.getMetaString(context, ELDEREN_API_SECRET);
			}
			if (TextUtils.isEmpty(apiUrl)) {
				apiUrl = AppUtils.getMetaString(context, API_URL);
			}
			// SCC_AT has no setter, so this is its only source: the value of the "SCC_AT" entry in
			// the "props" config map. It stays null if no entry has that key.
			if (TextUtils.isEmpty(SCC_AT)) {
				Map<String, String> map = AppUtils.getConfigMap(context, "props");
				for (Map.Entry<String, String> entry : map.entrySet()) {
					if("SCC_AT".equals(entry.getKey())) {
						SCC_AT = entry.getValue();
						break;
					}
				}
			}
			
			// An empty or null resource becomes "ElderenClient", so built configurations never
			// carry an empty resource.
			if (TextUtils.isEmpty(resource)) {
				resource = "ElderenClient";
			}
		}
	}
	
	public static Configurations createDefault(Context context) {
		return new Configurations();
	}

	private Configurations() {
	}

	private Configurations(Builder builder) {
		mXmppDomain = builder.XMPP_DOMAIN;
		mXmppHost = builder.XMPP_HOST;
		mXmppPort = builder.XMPP_PORT;
		mProductCode = builder.productCode;
		mProductSecret = builder.productSecret;
		mEnableMd5 = builder.enableMd5;
		mNoticeSound = builder.noticeSound;
		mNoticeVibrate = builder.noticeVibrate;
		productType = builder.productType;
		apiUrl = builder.apiUrl;
		SCC_AT = builder.SCC_AT;
		resource = builder.resource;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(mXmppDomain);
		parcel.writeString(mXmppHost);
		parcel.writeInt(mXmppPort);
		parcel.writeString(mProductCode);
		parcel.writeString(mProductSecret);
		// The three flags travel as one boolean array in the order sound, vibrate, MD5, and the
		// Parcel constructor reads them back by index in that same order.
		parcel.writeBooleanArray(new boolean[]{mNoticeSound, mNoticeVibrate, mEnableMd5});
		parcel.writeString(productType);
		parcel.writeString(apiUrl);
		parcel.writeString(SCC_AT);
		parcel.writeString(resource);
	}

	private Configurations(Parcel parcel) {
		mXmppDomain = parcel.readString();
		mXmppHost = parcel.readString();
		mXmppPort = parcel.readInt();
		mProductCode = parcel.readString();
		mProductSecret = parcel.readString();
		// The array length must match the three values written, because Parcel.readBooleanArray
		// rejects a length mismatch.
		boolean booleans[] = new boolean[3];
		parcel.readBooleanArray(booleans);
		mNoticeSound = booleans[0];
		mNoticeVibrate = booleans[1];
		mEnableMd5 = booleans[2];
		productType = parcel.readString();
		apiUrl = parcel.readString();
		SCC_AT = parcel.readString();
		resource = parcel.readString();
	}
	
    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {

		@Override
		public Configurations createFromParcel(Parcel parcel) {
			return new Configurations(parcel);
		}

		@Override
		public Configurations[] newArray(int size) {
			return new Configurations[size];
		}

	};

	public String mXmppDomain;
	public String mXmppHost;
	public int mXmppPort;
	public String mProductCode;
	public String mProductSecret;
	public boolean mNoticeSound;
	public boolean mNoticeVibrate;
	public boolean mEnableMd5;
	public String productType;
	public String apiUrl;
	public String SCC_AT;

	public String toString() {
		return "Configuration mProductCode = " + mProductCode + " mProductSecret = " + mProductSecret + " productType:" + productType;
	}
}
