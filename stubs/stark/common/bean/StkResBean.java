package stark.common.bean;

/** Stand-in for the maker's resource entry: a name and its web page's url. */
public class StkResBean {

    private final String name;
    private final String url;

    public StkResBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
