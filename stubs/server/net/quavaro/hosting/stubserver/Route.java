// Stand-in backend (not the real server): a handler of one path. Its result (a Map, JsonObject or bean) is sent as JSON, a StubServer.Raw as it is.
package net.quavaro.hosting.stubserver;

@FunctionalInterface
public interface Route {
    Object handle(Req r) throws Exception;
}
