package app.control;

import app.pool.ReusePools;
import app.prefs.LayerList;
import app.prefs.RequestList;
import app.prefs.TimingEntry;
import app.util.ErrorReporter;
import geometry.Vec3i;

import java.util.Random;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Plays queued input over frame time: each event uses up its value in seconds before the next
 * starts, and finished moves stay in completed as history for delay events to pull back.
 */
public class Pipeline
{
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Carry
    // 남은 시간.
    private static class Carry
    {
        /**
         * Time left after an event completes within one drain; step keeps draining while flag is
         * set.
         */
        public boolean flag;
        public double amount;
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        public Carry() { reset(); }
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        public void reset() { flag = false; amount = 0.0; }
        
        //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        public void set(final double newValue) { flag = true; amount = newValue; }
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected double lag;
    protected final Simulation physics;
    protected final Integrator integrator;
    protected final GridLattice lattice;
    protected final Session session;
    protected final BlockingDeque<InputEvent> pending;
    protected final BlockingDeque<Vec3i> completed;
    protected final boolean recordEnabled;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 남은 시간.
    protected final Carry carry; 
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Reused variables.
    // 재사용 변수들.
    private final Vec3i scratchA;
    private final Vec3i scratchB;
    private final Vec3i scratchC;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public Pipeline(
        //In
        final Simulation physics,
        final Integrator integrator,
        final GridLattice lattice,
        final Session session,
        final boolean recordEnabled
        )
    {
        //In
        this.physics = physics;
        this.integrator = integrator;
        this.lattice = lattice;
        this.session = session;
        pending = new LinkedBlockingDeque<>();
        completed = new LinkedBlockingDeque<>();

        this.recordEnabled = recordEnabled;

        //Carrier
        carry = new Carry();
        
        //Reused
        scratchA = new Vec3i();
        scratchB = new Vec3i();
        scratchC = new Vec3i();
        
        //Reset
        reset();
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Step the pipeline.
    // 파이프라인을 진행합니다.
    private void drain(final double deltaTime, final ReusePools view)
    {
        // Skip.
        // 생략.
        if(!session.isNotFinished())
        {
            pending.clear();
            lag = 0.0;
            carry.reset();
            return;
        }
        
        //Lag 값은 음수가 되지 않게 한다.
        lag = Math.max(0.0, lag);
        
        //Before updating, settle the head of the queue.
        //갱신 전에 큐의 맨 앞을 정리합니다.
        boolean rejected = true;
        boolean attempted = true;
        // Both flags start true so the head is settled at least once; the loop ends when the queue
        // is empty or its head is already verified.
        while(attempted || rejected)
        {
            attempted = advanceHead();
            rejected = settleHead(view);
        }
        
        //Update.
        carry.reset();
        
        //Chain 이 없다.
        final InputEvent event = pending.peek();
        if(event == null)
        {
            session.resetTimer();
            return;
        }
        
        if(event.value < 0.0) { ErrorReporter.fail(); }

        //지연 계산.
        double freeze = (System.currentTimeMillis() - event.timestamp) / 1000.0;
        // A negative age, from the system clock moving back, is replaced by a large value so it
        // does not cap the step.
        if(freeze < 0.0) { freeze = 1000000.0; } //예외
        
        //Updates the lag value.<br> 사용 가능 시간 확인하기.
        final double actualDeltaTime = Math.min(Math.max(0.0, deltaTime), freeze);
        // Frame time is capped by the head event's age. Example: lag 0.05, deltaTime 0.1 and value
        // 0.12 give 0.15, so the event completes and 0.03 carries over.
        double totalDeltaTime = lag + actualDeltaTime;
        
        //Fully completed.<br> 작업이 완료되었습니다.
        final double requiredTime = event.value;
        if(totalDeltaTime >= requiredTime)
        {
            //Chain poped out.<br> 다 사용했으니까, 제거.
            pending.poll();
            
            //Copies the target.<br> 목표 위치를 복사합니다.
            physics.copyTargetTo(scratchA);
            
            //Integrator update.
            integrator.updateBounds(event.touch, scratchA);

            //Steps the animation.
            integrator.stepFull(view);
            
            if(event.direct)
            {
                // The target from before this move is stored as its own Vec3i, so later reuse of
                // scratchA leaves the history unchanged.
                completed.offer(new Vec3i(scratchA));
                session.update(true, view);
            }
            else { session.update(false, view); } //Delayed.
            
            //Resets.<br> 남은 시간 -> 리셋.
            lag = 0.0;
            
            //Extra.
            carry.set(Math.max(0.0, totalDeltaTime - event.value));
        }
        //작업이 완료되지 않았습니다.
        //Not completed.
        else
        {
            //Percentage.<br> 완료 지분을 계산합니다.
            double dyTime = totalDeltaTime / Math.max(event.value, 1.0e-8);
            // This branch runs only when the total is below value, so the ratio stays within 0 to
            // 1; the 1e-8 floor only guards the division.
            if(dyTime < 0.0) { ErrorReporter.fail(); }
            if(dyTime > 1.0) { ErrorReporter.fail(); }

            //Copies the target.<br> 목표 위치를 복사합니다.
            physics.copyTargetTo(scratchA);
            
            //Integrator update.
            integrator.updateBounds(event.touch, scratchA);

            //Steps the animation partially.
            integrator.stepWith(dyTime, view);
            
            //Updates the lag time.<br> 랙 갱신하기.
            lag = totalDeltaTime;
            
            //잉여.
            carry.reset();
        }
    }
    
    // Advance for move
    // 이동 상태 전진.
    private boolean advanceHead()
    {
        final InputEvent event = pending.peek();
        if(event == null) return false;

        if(event.verified) return false;
        if(event.direct) return false;
        
        // An unverified delay event is taken off the head and goes back only if a completed move
        // can be attached; otherwise it is dropped.
        pending.remove();
        
        // The most recent completed move becomes this delay event's touch.
        final Vec3i record = completed.pollLast();
        
        if(record == null)
        {
            return true;
        }
        else
        {
            //touch 갱신하기.
            event.touch.copyFrom(record);
            
            //Marks the work has been completed.
            //작업이 완료되었다고 표시합니다.
            event.verified = true;

            //다시 넣는다.
            pending.offerFirst(event);
            return true;
        }
    }
    
    // If the next move is not allowed, remove it.
    // 다음 이동이 허용되지 않으면, 제거합니다.
    private boolean settleHead(final ReusePools view)
    {
        final InputEvent event = pending.peek();
        if(event == null) return false;
        
        if(event.verified) return false;
        if(!event.direct) return false;

        //For valid moves
        physics.copyTargetTo(scratchA);
        // A move not allowed from the current target is dropped, and returning true makes the loop
        // check the new head.
        if(!lattice.isAllowedMove(event.touch, scratchA))
        {
            pending.remove();
            return true;
        }
        else
        {
            //Marks the work has been completed.
            //작업이 완료되었다고 표시합니다.
            event.verified = true;
            
            return false;
        }
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // 입력 지연을 큐에 넣습니다.
    public void scheduleDelay(final double timeDistort)
    {
        // Create a blank
        // 빈 데이터를 만듭니다.
        final InputEvent event = new InputEvent();
        // touch stays empty until advanceHead fills it from the completed history.
        event.direct = false; // dyTime 대기 표시.
        event.value = timeDistort;
        pending.offer(event);
    }
    
    // 이동 입력을 큐에 넣습니다.
    public void enqueueDirect(final Vec3i localAddress, final double dyTime)
    {
        // Create a blank
        // 빈 데이터를 만듭니다.
        final InputEvent event = new InputEvent();
        
        // 데이터를 넣습니다.
        event.touch.copyFrom(localAddress);
        event.value = dyTime;
        pending.offer(event);
        
        //카운터 리셋.
        session.start();
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void reset()
    {
        // carry is left as is; step resets it before each drain.
        lag = 0.0;
        pending.clear();
        completed.clear();
    }
    
    /**
     * Step Pipeline.<br>
     * 파이프라인의 한 단계를 진행합니다.
     * @param deltaTime Timestep.<br>
     * Timestep.
     * @param view
     */
    public void step(
            final double deltaTime,
            final ReusePools view
        )
    {
        // Only a drain that completes an event sets carry, and it always removes that event, so
        // the loop ends once the queue empties or an event is left unfinished.
        carry.reset();

        //Pending 처리.
        drain(deltaTime, view);
        
        //Extra.
        while(carry.flag) { drain(carry.amount, view); }
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 대기 중인 입력을 수집합니다.
     * @param output 수집한 데이터를 담을 목록.
     * @param noReuse If not set, the collected data is loaded back into the queue.<br>
     * 설정되지 않으면, 수집한 데이터를 큐에 다시 불러옵니다.
     * @return output
     */
    public RequestList collect(final RequestList output, final boolean noReuse)
    {
        // 임시 큐에 꺼내놓습니다.
        final int count = pending.size();
        // Entries are appended; when noReuse is false, load reloads all of output.requests, so
        // output should start empty.
        output.requests.ensureCapacity(count);
        for(int dex = 0; dex < count; dex++)
        {
            final TimingEntry e = pending.poll().toRecord();
            output.requests.add(e);
        }
        
        // 남아 있지 않음.
        // Sanity check.
        if(pending.size() != 0) { ErrorReporter.fail(); }
        
        // 데이터 복원.
        if(!noReuse) { load(output); }
        return output;
    }
    
    /*데이터 관련 - 완성 동기화 전용*/
    public LayerList collectCompleted(final LayerList output, final boolean noReuse)
    {
        // 임시 큐에 꺼내놓습니다.
        final int count = completed.size();
        // Nothing to drain: output is returned as given and nothing is reloaded.
        if(count <= 0) return output;
        output.layers.ensureCapacity(count);
        for(int dex = 0; dex < count; dex++)
        {
            final Vec3i r = completed.poll();
            if(r == null) { ErrorReporter.fail(); }
            // The same Vec3i objects move to output and, when reloaded, back into completed, so
            // the list and queue share instances.
            output.layers.add(r);
        }
        
        // 남아 있지 않음.
        // Sanity check.
        if(completed.size() != 0) { ErrorReporter.fail(); }
        
        // 데이터 복원.
        if(!noReuse) { loadCompleted(output); }
        return output;
    }
    
    public void simulate(
            final Random rand,
            final int loop,
            final ReusePools view
        )
    {
        //Resets.<br> 리셋합니다.
        reset();
        
        //그리드.
        lattice.rebuildOccupancy(physics.getPositions());
        
        //Calculation data.<br> 계산 데이터를 복사합니다.
        physics.copyTargetTo(scratchA);
        // scratchA holds the current cell and scratchB the previous one; both start at the target.
        physics.copyTargetTo(scratchB);
        
        for(int dex = 0; dex < loop; dex++)
        {
            //Runs the simulation.<br> 진행합니다.
            lattice.chooseNeighbor(scratchC, scratchA, scratchB, rand);
            lattice.swap(scratchC, scratchA);

            // With recording on, each cell from before a step is kept so delay events can walk the
            // scramble back.
            if(recordEnabled) { completed.add(new Vec3i(scratchA)); }
            
            //캐시를 업데이트합니다.
            scratchB.copyFrom(scratchA);
            scratchA.copyFrom(scratchC);
        }

        //Result
        //결과를 저장합니다.
        physics.setTarget(scratchA);
        // Positions are written back after the final cell becomes the target, then projected and
        // copied to the previous states.
        lattice.writeBackPositions(physics.getPositions());
        
        //보정을 합니다.
        physics.applyProjection();
        
        physics.setPreviousStates(physics.getWorkingStates());
        physics.updateMeshes(session.isLive());
    }
    
    /**
     * For cleansing.<br>
     * 청소용.
     */
    public void clear()
    {
        reset();
    }
    
    // Reloader Implementation
    // 리로더 구현.
    public void load(final RequestList input)
    {
        // 확인.
        pending.clear();
        
        // Loads all.
        // 모든 값을 불러옵니다.
        for(final TimingEntry entry : input.requests)
        {
            final InputEvent inputStompData = new InputEvent();
            inputStompData.fromRecord(entry);
            // Loaded events keep their recorded timestamp and verified flag.
            pending.offer(inputStompData);
        }
    }
    
    /**
     * Reloader Implementation / Sync (refs).<br>
     * 별도 리로더 구현 / 동기화(참조).
     * @param input
     */
    public void loadCompleted(final LayerList input)
    {
        completed.clear();
        int count = input.layers.size();
        // The input list's Vec3i objects are queued directly, not copied.
        for(int dex = 0; dex < count; dex++) { completed.offer(input.layers.get(dex)); }
    }
}
