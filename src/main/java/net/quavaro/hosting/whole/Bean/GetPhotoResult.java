package net.quavaro.hosting.whole.Bean;

import java.util.List;

/**
 * Reply of Config.FINDMOREIMG: {"result": [{"url": ...}]}, the photos of a house or room.
 */
public class GetPhotoResult {

    public List<Item> result;

    public static class Item {
        public String url;
    }
}
