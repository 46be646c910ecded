package volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import volley.resultparse.StringParse;

/** The envelope rules of volley.JsonParser, through the StringParse that 171 calls use. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void dataComesBackAsTextWithResAndMessage() throws Exception {
        Response r = new StringParse().parser("{\"res\":0,\"message\":\"ok\",\"data\":{\"record\":{\"id\":\"7\"}}}");
        assertEquals(0, r.getRes());
        assertEquals("ok", r.getMessage());
        assertEquals("7", new JSONObject((String) r.getData()).getJSONObject("record").getString("id"));
    }

    @Test
    public void missingMessageBecomesNetworkErrorAndMissingDataAnEmptyObject() throws Exception {
        Response r = new StringParse().parser("{\"res\":3,\"message\":\"\"}");
        assertEquals(3, r.getRes());
        assertEquals("网络异常", r.getMessage());
        assertEquals("{}", r.getData());
    }

    @Test
    public void replyWithoutResIsRejected() throws Exception {
        try {
            new StringParse().parser("{\"message\":\"ok\",\"data\":[]}");
            fail("a reply without res must throw");
        } catch (JSONException expected) {
        }
    }
}
