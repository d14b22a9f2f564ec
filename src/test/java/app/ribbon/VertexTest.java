package app.ribbon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VertexTest {

    @Test
    public void savedVertexLoadsBackWithTheSameValues() {
        VertexData data = new VertexData();
        data.position.set(1.5, -2, 3.25);
        data.texture.set(0.5, 0.75);
        data.color = "red";
        Vertex saved = new Vertex("vertex");
        saved.fromData(data);

        Vertex loaded = new Vertex("vertex");
        assertTrue(loaded.parse(saved.toXml(true)));
        VertexData back = new VertexData();
        loaded.toData(back);
        assertEquals(saved.toXml(false), loaded.toXml(false));
        assertEquals(3.25, back.position.z, 0);
        assertEquals(0.75, back.texture.y, 0);
        assertEquals("red", back.color);
    }
}
