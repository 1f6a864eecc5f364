package stark.common.api;

import java.util.Map;

/** Stand-in for the maker's API helper. */
public class StkApi {

    public static Map<String, Object> createParamMap(int page, int pageSize) {
        return Map.of("page", page, "pageSize", pageSize);
    }
}
