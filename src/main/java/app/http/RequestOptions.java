/*
 * Immutable URL plus three timeouts, filled from a mutable Builder whose setters return the
 * builder for chaining. build() hands the builder to the constructor, which copies its current
 * values, so changing the builder afterwards leaves instances already built untouched.
 */
package app.http;

public class RequestOptions {
    public final String url;

    public final int connectTimeout; // 连接超时时间，默认30
    public final int readTimeout;    // 读超时时间，默认为30
    public final int writeTimeout;   // 写超时时间，默认30

    /**
     * Reads the builder's public fields directly, so whatever they hold at this moment is copied,
     * including fields assigned without the setters.
     */
    public RequestOptions(Builder builder) {
        this.url = builder.url;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
    }

    public static final class Builder {

        /**
         * Has no default, so url stays null unless setUrl or a direct assignment runs before
         * build().
         */
        public String url;
        public int connectTimeout = 30;
        public int readTimeout = 30;
        public int writeTimeout = 30;

        public RequestOptions build() {
            return new RequestOptions(this);
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }
    }


}
