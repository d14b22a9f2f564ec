/*
 * Typed XML list of token elements, each a TokenFile tagged token; reading produces one new
 * TokenRecord per element, and writing fills an element from a record.
 */
package atlas.model;

import app.xml.TypedList;

public class TokenListFile 
    extends TypedList<TokenFile, TokenRecord> {

    public TokenListFile(String tag) {
        super(tag);
        reset();
    }

    @Override
    protected TokenFile createItem() {
        return new TokenFile("token");
    }

    @Override
    protected TokenRecord toValue(TokenFile item) {
        TokenRecord record = new TokenRecord();
        item.readInto(record);
        return record;
    }

    @Override
    protected void fromValue(TokenFile item, TokenRecord record) {
        item.writeFrom(record);
    }
}
