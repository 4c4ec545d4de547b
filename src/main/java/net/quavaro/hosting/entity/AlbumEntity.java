package net.quavaro.hosting.entity;

import java.io.Serializable;

/**
 * A picture picked from the album: its file path and whether it is loading or loaded.
 */
public class AlbumEntity implements Serializable {

    private String path;
    private boolean loading;
    private boolean imgLoaded;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setImgLoaded(boolean imgLoaded) {
        this.imgLoaded = imgLoaded;
    }
}
