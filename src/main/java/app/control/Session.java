/*
 * Tracks one round as a mode and phase pair: setupEdit sets mode 1 and setupPlay sets mode 2, and
 * each starts in phase 1. start moves phase 1 to 2 and zeroes the move count and stopwatch, and
 * each update in phase 2 steps the count and refreshes the counter and time displays. In mode 2,
 * update also asks the simulation whether it has converged. If it has, the round moves to phase 3,
 * may report a score and runs the completion callback. write and read copy the state to and from a
 * GameRecord, and read redraws the displays to match.
 */
package app.control;

import app.pool.ReusePools;
import app.prefs.GameRecord;
import app.ranking.ScoreRecord;
import app.ranking.ScoreVisitor;
import app.util.Stopwatch;
import atlas.model.AlphabetAtlas;
import clock.render.CounterDisplay;
import clock.render.TimeDisplay;
import geometry.Color2;

import java.util.UUID;

/**
 * Represents each playing session.<br>
 * 각 플레이 세션을 표현합니다.
 */
public class Session
{
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //Session
    private int mode; //모드
    /**
     * Phase 3 is reached only in mode 2, when update sees the simulation converge; isNotFinished
     * and the display scales test for that pair.
     */
    private int phase; //단계
    /**
     * A snapshot of the stopwatch taken by update, start and pause, not a live reading; it is -1
     * until a round starts.
     */
    private long elapsedTime;
    /**
     * Number of moves counted by update; once it drops below zero, bumpCount leaves it frozen.
     */
    private int count;
    private UUID id;
    private long timestamp;
    private boolean recording;
    private boolean finished;
    /**
     * Exposed through isLive and written to GameRecord as started; edit rounds begin live, play
     * rounds do not until setLive.
     */
    private boolean live;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private final Simulation physics;
    private final ScoreVisitor listener;
    private final Runnable onDone;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private final Stopwatch timer;
    private final String name;
    private final int size;
    /**
     * allowSkip and allowRewind gate skipping and rewinding in mode 1; canSkipFlag and
     * canRewindFlag do the same in mode 2.
     */
    private final boolean allowSkip;
    private final boolean allowRewind;
    private final boolean canSkipFlag;
    private final boolean canRewindFlag;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public final CounterDisplay counterDisplay;
    public final TimeDisplay timeDisplay;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //색상들.
    private final Color2 timeColor;
    private final Color2 countColor;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public Session(
                final RouteOptions options,
                final Stub clock,
                final Graph registry,
                final Simulation physics,
                final Job job,
                final AlphabetAtlas alphabet
        )
    {
        this.physics = physics;
        // Either of these may be null; update checks both before use.
        this.listener = job.getVisitor();
        this.onDone = job.getCallback();
        
        // Local
        timer = new Stopwatch();
        name = options.name;
        size = options.size;
        allowSkip = options.editSkip;
        allowRewind = options.editRewind;
        canSkipFlag = options.playSkip;
        canRewindFlag = options.playRewind;
        
        // Stats
        counterDisplay = new CounterDisplay(alphabet);
        // counterDisplay, timeDisplay and timer must exist before setupEdit runs at the end of the
        // constructor.
        timeDisplay = new TimeDisplay(alphabet);
        timeColor = new Color2(1.0f, 1.0f, 1.0f);
        countColor = new Color2(1.0f, 1.0f, 1.0f);
        // Both colors start as white and are then read from the same statistics entry.
        registry.colors.getInto("statistics", timeColor);
        registry.colors.getInto("statistics", countColor);
        
        // Reset
        setupEdit();
    }

    // 카운터를 갱신하는 내부 함수. 모드와 페이즈 비트를 건드리지 않는다.
    private void bumpCount(final boolean forward) {
        // A negative count stops all further counting: from 0 a backward step gives -1, and every
        // later step, forward or back, leaves it at -1.
        if (count < 0) {
            return;
        }
        if (forward) {
            count += 1;
        } else {
            count -= 1;
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Is the play not finished yet?
     * @return False only when the play mode has reached its final phase.<br>
     * 플레이 모드가 마지막 단계에 도달했을 때에만 false.
     */
    public boolean isNotFinished()
    {
        // Edit mode always reports unfinished; the pipeline drops its queued input once this turns
        // false.
        return !(mode == 2 && phase == 3);
    }

    public void pauseTimer()
    {
        timer.start();        
    }

    public void resumeTimer()
    {
        timer.resume();
    }
    
    public boolean isLive() { return live; }
    
    /**
     * 주입합니다.
     * @param outputData
     */
    public void write(final GameRecord outputData)
    {
        outputData.uuid = UUID.fromString(id.toString());
        outputData.date = timestamp;
        outputData.recording = recording;
        outputData.finished = finished;
        outputData.mode = mode;
        outputData.phase = phase;
        // The stopwatch reading is saved apart from elapsedTime, which only changes when update,
        // start or pause refresh it; read restores both.
        outputData.timerElapsed = timer.elapsed();
        outputData.elapsedTime = elapsedTime;
        outputData.count = count;
        outputData.started = live;
    }
    
    public double getCounterScale()
    {
        // Once a play round has finished, the counter and time are drawn half again as large.
        return (mode == 2 && phase == 3) ? 1.5 : 1.0;
    }
    
    public double getTimeDisplayScale()
    {
        return (mode == 2 && phase == 3) ? 1.5 : 1.0;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public boolean canSkip()
    {
        // Skipping in edit mode needs a running round; in play mode it is also allowed after the
        // round has finished.
        if (mode == 1 && allowSkip && phase == 2) { return true; }
        if(mode == 2 && canSkipFlag) { if(phase == 2) { return true; } if(phase == 3) { return true; } }
        return false;
    }
    
    public boolean canRewind()
    {
        if (mode == 1 && allowRewind && phase == 2) { return true; }
        if(mode == 2 && canRewindFlag) { if(phase == 2) { return true; } if(phase == 3) { return true; } }
        return false;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Update.
     * @param forwardDir Forward or backward.<br> Forward = true, backward = false.<br>
     * 정방향, 역방향 진행. 정방향 = true, 역방향 = false
     * @param entity Reuse pools.
     */
    public void update(final boolean forwardDir, final ReusePools entity)
    {
        // The timeDisplay style passed (1 in edit, 0 while playing, 2 when finished) must match the
        // mapping in read so a restored session shows the same display.
        if (mode == 1 && phase == 2) {
            // Edit rounds count moves and show time but never end on their own.
            bumpCount(forwardDir);
            counterDisplay.update(count, countColor);
            elapsedTime = timer.elapsed();
            timeDisplay.update(elapsedTime, 1, timeColor);
        }
        
        if (mode == 2 && phase == 2) {
            bumpCount(forwardDir);
            counterDisplay.update(count, countColor);
            elapsedTime = timer.elapsed();
            // Convergence is checked only after a counted step in a running play round, so the
            // round ends on the move that reaches it.
            if (physics.isConverged(entity)) {
                phase = 3;
                timeDisplay.update(elapsedTime, 2, timeColor);
                finished = true;
                // Only setupPlay or a loaded record sets recording, so edit rounds never report a
                // score.
                if (recording) {
                    //스코어 세이브.
                    final ScoreRecord score = new ScoreRecord();
                    score.targetType = name;
                    score.targetSize = size;
                    score.recordUuid = id.toString();
                    score.recordDate = timestamp;
                    // Truncates to a multiple of 10: elapsedTime 123456789 gives 12 * 10 = 120.
                    score.resultTime = (elapsedTime / 10000000L) * 10L;
                    score.resultMove = count;
                    if (listener != null) {
                        listener.visit(score);
                    }
                }
                //모드 종료를 알려줍니다.
                if (onDone != null) {
                    onDone.run();
                }
            } else {
                timeDisplay.update(elapsedTime, 0, timeColor);
            }
        }
    }
    
    public void start()
    {
        // start acts only in phase 1; the pipeline calls it on every queued move, so later calls
        // leave the running count and timer alone.
        if (mode == 1 && phase == 1) {
            phase = 2;
            timer.reset();
            count = 0;
            counterDisplay.update(0, countColor);
            elapsedTime = 0L;
            timeDisplay.update(0L, 1, timeColor);
        }

        if (mode == 2 && phase == 1) {
            phase = 2;
            timer.reset();
            count = 0;
            counterDisplay.update(0,countColor);
            elapsedTime = 0L;
            timeDisplay.update(0L, 0, timeColor);                   
        }
    }
    
    public void pause()
    {
        // Refreshes the time display without changing phase; it does nothing outside a running
        // play round.
        if (mode == 2 && phase == 2) {
            elapsedTime = timer.elapsed();
            timeDisplay.update(elapsedTime, 0, timeColor);
        }
    }
    
    /**
     * Stops the stopwatch; the pipeline calls this whenever its input queue is empty.
     */
    public void resetTimer() { timer.stop(); }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setupEdit()
    {
        // Edit rounds are live and never recorded; elapsedTime -1 means no time taken yet.
        id = UUID.randomUUID();
        timestamp = System.currentTimeMillis();
        recording = false;
        finished = false;
        live = true;
        mode = 1;
        phase = 1;
        count = 0;
        counterDisplay.reset();
        elapsedTime = -1L;
        timeDisplay.reset();
        timer.reset();
    }
    
    public void setupPlay()
    {
        id = UUID.randomUUID();
        timestamp = System.currentTimeMillis();
        // Play rounds are recorded for scoring and start not live until setLive changes it.
        recording = true;
        finished = false;
        live = false;
        mode = 2;
        phase = 1;
        count = 0;
        counterDisplay.reset();
        elapsedTime = -1L;
        timeDisplay.reset();
        timer.reset();
    }
    
    //Input Data 에서 관련 데이터 불러오기.
    public void read(final GameRecord inputData)
    {
        this.id = UUID.fromString(inputData.uuid.toString());
        this.timestamp = inputData.date;
        this.recording = inputData.recording;
        this.finished = inputData.finished;
        this.mode = inputData.mode;
        this.phase = inputData.phase;
        this.timer.setElapsed(inputData.timerElapsed);
        this.elapsedTime = inputData.elapsedTime;
        this.count = inputData.count;
        this.live = inputData.started;
        
        // Phase 1 clears the displays, and later phases redraw them with the same style numbers
        // update uses; any combination not listed here leaves the displays as they were.
        if (mode == 1) {
            if (phase == 1) {
                counterDisplay.reset();
                timeDisplay.reset();
            }
            if (phase == 2) {
                counterDisplay.update(count, countColor);
                timeDisplay.update(elapsedTime, 1, timeColor);
            }
        }
        if (mode == 2) {
            if (phase == 1) {
                counterDisplay.reset();
                timeDisplay.reset();
            }
            if (phase == 2) {
                counterDisplay.update(count, countColor);
                timeDisplay.update(elapsedTime, 0, timeColor);
            }
            if (phase == 3) {
                counterDisplay.update(count, countColor);
                timeDisplay.update(elapsedTime, 2, timeColor);
            }
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void setLive(final boolean after) { live = after; }
}
