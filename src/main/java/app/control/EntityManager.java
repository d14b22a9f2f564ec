/*
 * Holds one running game, built from a model key and its parts, and routes each action to the
 * session, pipeline, physics and config it was given. The constructor copies those references and
 * seeds a camera from the physics orientation and scale. It then calls reset, which randomizes
 * values, scrambles the target and starts play. Snapshots flow both ways. capture and the record
 * methods copy camera, transforms, target, both queues, record and themes into a ViewSnapshot, and
 * applySnapshot with the apply methods restores them in the same order. save and load wrap that
 * snapshot in a bundle named "general".
 */
package app.control;

import app.element.Element;
import app.element.Primitive;
import app.model.CameraController;
import app.pool.ReusePools;
import app.prefs.GameRecord;
import app.prefs.LayerList;
import app.prefs.LayerValue;
import app.prefs.MatrixEntry;
import app.prefs.MatrixList;
import app.prefs.RequestList;
import app.prefs.ThemeList;
import app.prefs.ViewPrefBundle;
import app.prefs.ViewSnapshot;
import app.prefs.ZoomView;
import app.puzzle.GridScene;
import app.util.ErrorReporter;
import clock.render.BaseDisplay;
import geometry.Color2;
import geometry.Intersection;
import geometry.Matrix34;
import geometry.Segment;
import geometry.Vec3d;
import geometry.Vec3i;
import geometry.WeightedEuler;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * A single simulation(instance).<br>
 * 시뮬레이션 1개.
 */
public class EntityManager
{
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Loads the simulation data from the file stream.<br>
     * 파일로 부터 시뮬레이션 데이터를 읽어옵니다.
     * @param file Uses only for reading.<br>
     * 읽기에만 사용합니다.
     * @return Entity data. If failed, returns null.<br>
     * Entity data. 실패했다면, null을 반환합니다.
     */
    public static ViewSnapshot load(final FileInputStream file)
    {
        // Returns null when the stream cannot be read, before any snapshot is built, so callers
        // must check the result for null.
        final ViewPrefBundle sfile = new ViewPrefBundle("general");
        // The bundle name matches the one in save, so a stream written by save is read back here.
        if(!sfile.load(file)) return null;
        
        final ViewSnapshot data = new ViewSnapshot();
        // loadValue only fills the fresh snapshot; nothing in any running instance changes until
        // the result is passed to applySnapshot.
        sfile.loadValue(data);
        return data;
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Original Data(Immutable Reference)
    // 원본 데이터(Immutable Reference)
    public final RouteOptions options;
    /**
     * The model-side references come from the Primitive and the working parts from the Element;
     * all are final and assigned only in the constructor.
     */
    public final Stub context;
    public final Graph graph;
    public final ConfigStore config;
    private final Component component;
    public final Simulation physics;
    private final Session session;
    public final Pipeline pipeline;
    
    private final int speedLevel; //From the Model.
    
    // View Data
    // 시야(View) 데이터.
    private final ReusePools pools;
    /**
     * Orientation lives in euler and zoom in weight; captureCamera and applyCamera copy exactly
     * these two values to and from a ZoomView.
     */
    private final WeightedEuler camera;
    /**
     * Built around the camera object above; reset and enterReplay re-aim it at the physics
     * orientation and scale.
     */
    private final CameraController viewport;
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * A single simulation(instance).<br>
     * 시뮬레이션 1개.
     * @param primitive Model key.<br>
     * Model key.
     * @param element The game's parts.<br>
     * The game's parts.
     */
    public EntityManager(final Primitive primitive, final Element element)
    {
        //원본 데이터
        options = primitive.getOptions();
        // Every reference must be assigned before the constructor's last step, reset, because
        // reset uses the viewport, config, graph, options, session, physics, pipeline and pools.
        context = primitive.getContext();
        graph = primitive.getGraph();
        config = primitive.getConfig();
        component = element.getComponent();
        physics = element.getSimulation();
        session = element.getSession();
        pipeline = element.getPipeline();
        
        // The model level picks the delay length in getTimeScale and is fixed for the life of this
        // instance.
        speedLevel = options.level;
        
        //시야.
        pools = element.getPools();
        // The camera starts from the transform's default orientation and scale; applyCamera may
        // overwrite both later.
        camera = new WeightedEuler();
        camera.euler.copyFrom(physics.getOrientation());
        camera.weight = physics.getScale();
        viewport = new CameraController(camera);
        viewport.setFieldOfView(physics.getMinRadius(), physics.getMaxRadius(), physics.getRadius(), 5.0);
        
        // Reset
        reset(new Random());
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //1 Check
    /**
     * Is undoable?<br>
     * Undo 가 가능합니까?
     * @return Is undoable?<br>
     * Undo 가 가능합니까?
     */
    public boolean canUndo()
    {
        // The answer comes from the session alone; undo in this class does not consult it and
        // checks only that play is unfinished.
        return session.canSkip();
    }
    
    /**
     * Is redoable?<br>
     * Redo 가 가능합니까?
     * @return Is redoable?<br>
     * Redo 가 가능합니까?
     */
    public boolean canRedo()
    {
        return session.canRewind();
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //2 Reset & Reload & Save
    /**
     * Reset.<br>
     * 리셋.
     * @param random Random number generator.<br>
     * 난수 생성기.
     */
    public void reset(final Random random)
    {
        //Matrices
        getViewport().attachTo(physics.getOrientation());
        // The viewport is pointed back at the physics orientation and scale, so any turn or zoom
        // applied since is discarded.
        getViewport().setScale(physics.getScale());
        
        //Info
        config.clearValues();
        // Values are cleared before being randomized so nothing from the previous round survives;
        // the same Random also drives the scramble below, so a seeded generator repeats both.
        config.randomizeValues(graph, options.randomThemes, random);
        
        //State
        session.setLive(false);
        // Live is cleared before updateMeshes reads it, here and inside pipeline.simulate.
        physics.setWorkingStates(physics.getStates());
        // Positions follow the freshly copied working states before the target is reset and
        // scrambled.
        physics.syncPositions();
        physics.resetTarget();
        // Scrambles the target through 2055 random steps; simulate first empties both pipeline
        // queues, so pending input and move history are lost here.
        pipeline.simulate(random, 2055, pools);
        // After the scramble the previous states are set equal to the working states.
        physics.setPreviousStates(physics.getWorkingStates());
        physics.updateMeshes(session.isLive());
        
        //Session
        enterPlayMode();
    }
    
    /**
     * Enters the edit mode.<br>
     * 편집 모드를 시작합니다.
     */
    public void enterEditMode()
    {
        // setupEdit replaces the current session with a new id, recording off, live on and
        // counters and timer reset.
        session.setupEdit();
    }
    
    /**
     * Enters the play mode.<br>
     * 플레이 모드를 시작합니다.
     */
    public void enterPlayMode()
    {
        // setupPlay gives a new id, turns recording on, leaves live false and waits in phase 1 for
        // the first move.
        session.setupPlay();
    }
    
    /**
     * Enters the replay mode.<br>
     * 재생 모드를 시작합니다.
     */
    public void enterReplay()
    {
        // Same restore as reset but without randomizing values or scrambling; pipeline.clear drops
        // queued input and history.
        getViewport().attachTo(physics.getOrientation());
        // Unlike reset, config values are left as they are and no Random is used, so the current
        // themes stay.
        getViewport().setScale(physics.getScale());
        // Live is set before updateMeshes reads it; enterEditMode at the end sets it true again.
        session.setLive(true);
        physics.setWorkingStates(physics.getStates());
        physics.syncPositions();
        physics.resetTarget();
        // clear takes the place of the scramble in reset, so the target stays as resetTarget left
        // it.
        pipeline.clear();
        physics.setPreviousStates(physics.getWorkingStates());
        physics.updateMeshes(session.isLive());
        enterEditMode();
    }
    
    /**
     * Load input data.<br>
     * 입력 데이터를 불러옵니다.
     * @param input Input data.<br>
     * 입력 데이터.
     */
    public void applyInput(final LayerValue input)
    {
        // Each apply method ignores null, so a snapshot lacking one part keeps the current value
        // for that part.
        if(input == null) return;
        // The target is replaced from the layers; recordInput copies the same field back out.
        physics.setTarget(input.layers);
    }
    
    /**
     * Load primary data.<br>
     * Primary 데이터를 읽어옵니다.
     * @param input Input data.<br>
     * 입력 데이터.
     */
    public void applyInfo(final ThemeList input)
    {
        if(input == null) return;
        // Restores the stored themes; recordInfo writes them with saveTo.
        config.loadFrom(input);
    }
    
    /**
     * Load queue data.<br>
     * Queue 데이터를 읽어옵니다.
     * @param input Input data.<br>
     * 입력 데이터.
     */
    public void applyEvents(final RequestList input)
    {
        if(input == null) return;
        // Rebuilds the pending events; recordEvents reads them back with collect.
        pipeline.load(input);
    }
    
    /**
     * Load game status data.<br>
     * 게임 상태 데이터를 읽어옵니다.
     * @param input Input data.<br>
     * 입력 데이터.
     */
    public void applyRecord(final GameRecord input)
    {
        if(input == null) return;
        // Inverse of recordState, which fills a record through session.write.
        session.read(input);
    }
    
    /**
     * Loads the entity data at a time.<br>
     * 모든 데이터를 한번에 읽어옵니다.
     * @param input Entity data.<br>
     * Entity data.
     */
    public void applySnapshot(final ViewSnapshot input)
    {
        if(input == null) return;
        
        //모든 내용 불러오기.
        applyCamera(input.camera);
        // Order matters: transforms are applied before target, queues and record, and applyRecord
        // runs after applyMode, so mode, phase and live end up as stored in the record. The
        // started flag is read from input.record here, before applyRecord.
        applyMode(input.matrices, input.record.started);
        applyInput(input.target);
        // Pending events are rebuilt before the completed history; each load clears its own queue
        // first.
        applyEvents(input.pending);
        applyFrames(input.completed);
        applyRecord(input.record);
        applyInfo(input.themes);
    }
    
    /**
     * Processes the key data.<br>
     * 보정 데이터를 불러옵니다.
     * @param input Key data.<br>
     * Key data.
     */
    public void applyFrames(final LayerList input)
    {
        if(input == null) return;
        // Inverse of recordFrames; loadCompleted rebuilds the completed history.
        pipeline.loadCompleted(input);
    }
    
    /**
     * Apply working address data.<br>
     * 주소 데이터를 적용합니다.
     * @param modifierList Transform data.<br>
     * Transform data.
     */
    public void applyMode(final MatrixList modifierList, final boolean started)
    {
        // Without a matrix list nothing changes, the meshes included.
        if(modifierList == null) return;
        // Loaded matrices replace the working states, which are then copied to the previous states
        // so both match before positions are synced.
        physics.applyResults(modifierList.matrices);
        physics.setPreviousStates(physics.getWorkingStates());
        physics.syncPositions();
        // The meshes take the recorded started flag, not the current live flag.
        physics.updateMeshes(started);
    }
    
    /**
     * Load the field of view.<br>
     * 시야를 불러옵니다.
     * @param input View data.<br>
     * View data.
     */
    public void applyCamera(final ZoomView input)
    {
        if(input == null) return;
        // Overwrites the zoom and orientation the constructor took from physics.
        camera.weight = input.zoom;
        camera.euler.copyFrom(input.view);
    }
    
    /**
     * Sets the paused state.<br>
     * 중단 상태를 설정합니다.
     */
    public void setPaused(boolean after)
    {
        // The live flag is the opposite of the paused argument and is passed on to the meshes.
        session.setLive(!after);
        // The meshes are refreshed on every call. For example, setPaused(true) sets live false and
        // passes false to updateMeshes.
        physics.updateMeshes(session.isLive());
    }

    /**
     * Updates the elapsed time of the session.<br>
     * 세션의 경과 시간을 갱신합니다.
     */
    public void stopRecording()
    {
        // Only a running play session (mode 2, phase 2) stores its elapsed time; otherwise this
        // does nothing.
        session.pause();
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //3 Update
    /**
     * Runs the simulation pipeline.<br>
     * 모드 파이프라인을 실행합니다.
     * @param deltaTime Timestep.<br>
     * Timestep.
     */
    public void advance(final double deltaTime)
    {
        //Pending 처리.
        pipeline.step(deltaTime, pools);
    }
    
    /**
     * Enqueues the delay lag.<br>
     * 입력 지연을 Queue 에 넣습니다.
     */
    public void undo()
    {
        // No delay is queued once play has finished.
        if(!session.isNotFinished()) return;
        // The delay length comes from the fixed model level. At level 1 it is 2.0 * 0.15 = 0.3,
        // and at level 3 it is 0.5 * 0.15 = 0.075.
        pipeline.scheduleDelay(getTimeScale());
    }
    
    /**
     * Enqueues the input data.<br>
     * 입력 데이터를 Queue 에 넣습니다.
     * @param localAddress Local info.<br>
     * Local info.
     * @param deltaValue Delta value.<br>
     * Delta value.
     */
    public void enqueueMove(final Vec3i localAddress, final double deltaValue)
    {
        // Moves arriving after play has finished are dropped without effect.
        if(!session.isNotFinished()) return;
        // Each queued move also calls session.start, which only acts on the first move of a round.
        pipeline.enqueueDirect(localAddress, deltaValue);
    }
    
    /**
     * Only the session timer stops or starts here; unlike setPaused, the live flag and the meshes
     * stay as they are.
     */
    public void pauseTimer()
    {
        session.pauseTimer();
    }
    
    public void resumeTimer()
    {
        session.resumeTimer();
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //4 Setup
    /**
     * Saves the simulation data to the file stream.<br>
     * 시뮬레이션 데이터를 파일에 저장합니다.
     * @param loadFile File.<br>
     * File.
     */
    public void save(final FileOutputStream loadFile, final boolean saveTemporary)
    {
        // saveTemporary is passed to capture as collapse: when false, the drained queues are
        // loaded back so the running simulation keeps its pending input and history.
        final ViewSnapshot saveData = capture(saveTemporary);
        
        // Save
        final ViewPrefBundle sfile = new ViewPrefBundle("general");
        // The whole snapshot is stored under the bundle name "general", which is what load expects
        // to find.
        sfile.storeValue(saveData);
        // A failed write is reported through ErrorReporter.fail, not returned.
        if(!sfile.save(loadFile, true)) ErrorReporter.fail();
    }
    
    public void setBackground(final Color2 target)
    {
        // Writes the graph's "background" color into the caller's Color2 instead of returning a
        // new object.
        graph.colors.getInto("background", target);
    }
    
    /**
     * Delay by level times 0.15: level 0 gives 4.0 * 0.15 = 0.6, level 2 gives 0.15, level 4 gives
     * 0.0375; any other level counts as 1.0, giving 0.15.
     */
    public double getTimeScale() { return (speedLevel == 0 ? 4.0 : speedLevel == 1 ? 2.0 : speedLevel == 2 ? 1.0 : speedLevel == 3 ? 0.5 : speedLevel == 4 ? 0.25 : 1.0) * 0.15; }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //5 Get
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Find the entity having closest intersection along the line.<br>
     * 픽킹(뷰 선)과 교차하는 가장 가까운 물체를 찾습니다.
     * @param intersection Data to be filled in. If there is no intersection, sets as empty transform.<br>
     * Data to be filled in. 교차하는 물체가 없다면 빈 데이터로 설정됩니다.
     * @param viewData View line.<br>
     * View line.
     */
    public void pick(final Intersection intersection, final Segment viewData)
    {
        // Cleared first, so a finished session still leaves the caller an empty result.
        intersection.reset(); //Empty.
        if(!session.isNotFinished()) return;
        // physics searches using the shared pools and writes any hit into the intersection the
        // caller passed in.
        physics.findClosestHit(intersection, viewData, pools);
    }
    
    public ReusePools getPools() { return pools; }
    /**
     * Reports the session's live flag, which reset clears, enterReplay sets and setPaused sets to
     * the opposite of its argument.
     */
    public boolean isPlaying() { return session.isLive(); }
    public int getNavigationMode() { return component.getNavigationMode(); }
    public double getCounterScale() { return session.getCounterScale(); }
    public double getTimeDisplayScale() { return session.getTimeDisplayScale(); }
    /**
     * Both displays are the session's own fields, handed out as they are.
     */
    public BaseDisplay getCounterDisplay() { return session.counterDisplay; }
    public BaseDisplay getTimeDisplay() { return session.timeDisplay; }
    
    // Converts a world position to grid cell coordinates.
    public void toCell(final Vec3i localCoord, final Vec3d worldPosition)
    {
        // Requires physics to be a GridScene; any other type throws ClassCastException at the
        // cast.
        localCoord.reset();
        // Each axis comes from its own call on the same world position; the coordinate was cleared
        // just before, so earlier values never leak through.
        localCoord.x = ((GridScene)physics).cellXOf(worldPosition);
        localCoord.y = ((GridScene)physics).cellYOf(worldPosition);
        localCoord.z = ((GridScene)physics).cellZOf(worldPosition);
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //6 Put
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Processes the input data.<br>
     * 입력 데이터를 처리합니다.
     * @param output Input behavior data.<br>
     * Input behavior data.
     */
    public void recordInput(final LayerValue output)
    {
        if(output == null) return;
        // Inverse of applyInput: the current target is copied into the given layers.
        physics.copyTargetTo(output.layers);
    }
    
    /**
     * Saves the primary data.<br>
     * 프라이머리 데이터를 저장합니다.
     * @param requests Input data.<br>
     * 입력 데이터.
     */
    public void recordInfo(final ThemeList requests)
    {
        if(requests == null) return;
        config.saveTo(requests);
    }
    
    /**
     * 동기화를 처리합니다.
     * @param output 입력 데이터.
     */
    public void recordEvents(final RequestList output, final boolean dropPoll)
    {
        if(output == null) return;
        // dropPoll is passed straight to the pipeline; capture sends its collapse flag here.
        pipeline.collect(output, dropPoll);
    }
    
    /**
     * Saves the game status data.<br>
     * 게임 상태 데이터를 저장합니다.
     * @param output Input data.<br>
     * 입력 데이터.
     */
    public void recordState(final GameRecord output)
    {
        if(output == null) return;
        session.write(output);
    }
    
    /**
     * 게임 데이터를 저장합니다.
     * @param collapse If not set, the queued data is loaded back after collecting.<br>
     * 설정되지 않으면, 수집한 뒤 큐 데이터를 다시 불러옵니다.
     */
    public ViewSnapshot capture(final boolean collapse)
    {
        // A new snapshot is made on each call, so a caller may keep it while the simulation moves
        // on.
        final ViewSnapshot saveData = new ViewSnapshot();
        
        //필요한 내용 저장하기 #1.
        captureCamera(saveData.camera);
        // Parts are captured in the order applySnapshot restores them: camera, transforms, target,
        // pending, completed, record, themes.
        collectModes(saveData.matrices);
        
        recordInput(saveData.target);
        // With collapse true both pipeline queues stay empty after collecting; with false they are
        // reloaded from the snapshot's lists.
        recordEvents(saveData.pending, collapse);
        // Unlike the other record calls this does not check for null, so saveData.completed must
        // be present.
        recordFrames(saveData.completed, collapse);
        recordState(saveData.record);
        recordInfo(saveData.themes);
        
        return saveData;
    }
    
    /**
     * Processes the key data.<br>
     * 보정 데이터를 처리합니다.
     * @param input 보정 키 데이터.<br>
     * Key data.
     */
    public void recordFrames(final LayerList input, final boolean dropPoll)
    {
        // Passes dropPoll on just as recordEvents does, handing the list to the pipeline
        // unchecked.
        pipeline.collectCompleted(input, dropPoll);
    }
    
    /**
     * Assigns working address data.<br>
     * 주소 데이터를 할당합니다.
     * @param modifierList Target transform data.<br>
     * Target transform.
     */
    public void collectModes(final MatrixList modifierList)
    {
        if(modifierList == null) return;
        final ArrayList<String> idList = physics.getNames();
        final ArrayList<Matrix34> addresses = physics.getWorkingStates();
        final int count = idList.size();
        // Names and working states are paired by index, so their sizes must match.
        if(addresses.size() != count) ErrorReporter.fail();
        // Cleared first, so repeated calls replace the list rather than append to it.
        modifierList.matrices.clear();
        modifierList.matrices.ensureCapacity(count);
        // Entries follow the index order. Names [a, b] with two states give (a, state 0) then (b,
        // state 1), the order applyMode hands back to applyResults.
        for(int modifierDex = 0; modifierDex < count; modifierDex++)
        {
            final MatrixEntry myInfo = new MatrixEntry();
            myInfo.name = idList.get(modifierDex);
            // The matrix is copied into the entry, so later changes to the working states do not
            // alter a captured list.
            myInfo.matrix.copyFrom(addresses.get(modifierDex));
            modifierList.matrices.add(myInfo);
        }
    }
    
    /**
     * Saves the field of view.<br>
     * 시야를 저장합니다.
     * @param output Target view.<br>
     * Target view.
     */
    public void captureCamera(final ZoomView output)
    {
        if(output == null) return;
        // Mirror of applyCamera: zoom comes from weight, view from euler.
        output.zoom = camera.weight;
        output.view.copyFrom(camera.euler);
    }
    
    /**
     * Returns the camera controller.<br>
     * 카메라 컨트롤러를 반환합니다.
     */
    public CameraController getViewport() { return viewport; }
}
