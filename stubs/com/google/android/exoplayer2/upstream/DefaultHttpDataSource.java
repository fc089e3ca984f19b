// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSource and its Factory (ExoPlayer, not
// served here): the factory holds the user agent it is given.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource implements DataSource {

    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        private String userAgent;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
