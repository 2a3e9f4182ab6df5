/*
 * Holds a collection name and a JSON-style text rendering of an object, built by reflection at
 * construction; toString renders the holder itself in the same style.
 */
package lorvelia.domain.util;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ErrorData {
    private String collection;
    private String data;

    public ErrorData(String collection, Object data){
        this.collection = collection;
        // A null object is stored as an empty string, so getData never returns null.
        this.data = (data != null ? ToStringBuilder.reflectionToString(data, ToStringStyle.JSON_STYLE): "");
    }

    @Override
    public String toString(){
        return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
    }

    public String getCollection() {
        return collection;
    }

    public String getData() {
        return data;
    }
}
