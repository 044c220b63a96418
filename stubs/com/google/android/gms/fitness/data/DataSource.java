package com.google.android.gms.fitness.data;

import android.content.Context;

/**
 * Stand-in for Google Fit's DataSource: the app, data type and stream a data set comes from. Nothing
 * here reads them back, so the builder keeps none of them.
 */
public class DataSource {
    public static final int TYPE_RAW = 0;
    public static final int TYPE_DERIVED = 1;

    public static final class Builder {
        public Builder setAppPackageName(Context context) {
            return this;
        }

        public Builder setDataType(DataType dataType) {
            return this;
        }

        public Builder setStreamName(String streamName) {
            return this;
        }

        public Builder setType(int type) {
            return this;
        }

        /**
         * No checks here; Google Fit's build requires the data type and the type.
         */
        public DataSource build() {
            return new DataSource();
        }
    }
}
