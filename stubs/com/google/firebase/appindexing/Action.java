// Stand-in for Firebase App Indexing's Action (firebase-appindexing, served by no registry here):
// a user action on a named page, by type.
package com.google.firebase.appindexing;

public final class Action {
    private final String type;
    private final String name;
    private final String url;

    public Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Action)) return false;
        Action a = (Action) o;
        return type.equals(a.type) && name.equals(a.name) && url.equals(a.url);
    }

    @Override
    public int hashCode() {
        return (type + '\n' + name + '\n' + url).hashCode();
    }
}
