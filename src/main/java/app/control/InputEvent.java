/*
 * Holds one queued input: when it was created, the time it requires or its extra lag in value,
 * whether it is a direct move, its target vector and a verified flag. reset restores the defaults,
 * and toRecord and fromRecord move the same five fields to and from a TimingEntry so the queue can
 * be saved and reloaded.
 */
package app.control;

import app.prefs.TimingEntry;
import geometry.Vec3i;

public class InputEvent
{
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //In, Out
    /**
     * Date and time at which the client inputs.<br>
     * 입력이 발생한 일시.
     */
    public long timestamp;
    
    /**
     * Event completion time or additional lag.<br>
     * 실행 완료 기한, 또는 추가 지연.
     */
    public double value;
    
    /**
     * delay, move
     */
    public boolean direct;
    
    /**
     * Computes address.<br>
     * 계산된 최종 주소.
     */
    public final Vec3i touch = new Vec3i();
    
    /**
     * Has the event been checked?<br>
     * 확인된 이벤트입니까?
     */
    public boolean verified;
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public InputEvent()
    {
        reset();
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void reset()
    {
        // Epoch milliseconds; the pipeline caps the delta time an event may use by how long ago
        // this was.
        timestamp = System.currentTimeMillis();
        // Compared in seconds against accumulated delta time; the pipeline treats a negative value
        // as an error.
        value = 0.5;
        direct = true;
        touch.reset();
        verified = false;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public TimingEntry toRecord()
    {
        final TimingEntry e = new TimingEntry();
        e.dateTime = timestamp;
        e.duration = value;
        e.direct = direct;
        e.touching.copyFrom(touch);
        e.verified = verified;
        return e;
    }
    
    public void fromRecord(final TimingEntry source)
    {
        // Resetting first also clears touch before the record's vector is copied in.
        reset();
        timestamp = source.dateTime;
        value = source.duration;
        direct = source.direct;
        touch.copyFrom(source.touching);
        verified = source.verified;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public String toString(){ return "IsDirect = "+direct+"   Verified = " + verified+"   Touching = "+touch; }
}
