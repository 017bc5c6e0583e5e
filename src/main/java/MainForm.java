/*
 * Main judging window. The operator picks an age/group/gender, then an event, then an athlete from
 * three linked combo boxes that the Database fills. Numbered buttons then walk that athlete
 * through start, stop, scores received, optional manual score entry, head-judge score and
 * deduction, and show and save. State lives in static globalData fields: the current selection,
 * the current athlete, the scoring system and the judge client connections. Connected judges get
 * short text commands such as SCOR, ATHL, EVNT, ATST and ATFN. Enabling and disabling buttons is
 * what forces the steps into order, and showSummary refreshes a separate Summary window after each
 * change.
 */
import java.awt.GridBagConstraints;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import net.java.games.jogl.GLCanvas;
import net.java.games.jogl.GLCapabilities;
import net.java.games.jogl.GLDrawableFactory;

public class MainForm extends javax.swing.JFrame {

    /**
     * Heavyweight OpenGL surface placed in grid rows 2 to 4; a background thread redraws it
     * through openglClass.
     */
    GLCanvas canvas;
    /**
     * Created in the constructor and handed to the TCP server; this class does not otherwise use
     * it.
     */
    showOutput output;
    tcpServer server;
    Database database;
    /**
     * Summary window, created lazily on the first showSummary call and reused afterwards.
     */
    Summary finalSummary;
    /**
     * Endless redraw loop started by initOpengl; it calls canvas.display every 50 ms.
     */
    Thread drawingThread;
    opengl openglClass;  // Class to control the OpenGL stuff

    /**
     * Order matters. globalData is initialised first, and the database must exist before
     * initSoftware reads groups from it. initComponents installs the GridBagLayout that initOpengl
     * adds the canvas into. The server starts last, after every widget it could affect exists.
     */
    public MainForm() {
        globalData.initGlobalData();
        // Makes Swing popups heavyweight, so combo box drop-downs and menus draw on top of the
        // heavyweight GLCanvas instead of being hidden behind it.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        initDatabase();
        initComponents();

        // init OpenGL
        initOpengl();

        // init Select combo box
        initSoftware();

        // display the TCP/IP output
        output = new showOutput(null);

        // init TCP/IP Server
        server = new tcpServer(output);
        server.start();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel3 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        GroupGenderC = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        EventC = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        AthleteC = new javax.swing.JComboBox<>();
        OrderS = new javax.swing.JSpinner();
        EditOrderRB = new javax.swing.JRadioButton();
        MainP = new javax.swing.JPanel();
        StartB = new javax.swing.JButton();
        StopB = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        GetScoresB = new javax.swing.JButton();
        jPanel7 = new javax.swing.JPanel();
        EnterScore = new javax.swing.JButton();
        jPanel6 = new javax.swing.JPanel();
        ShowB = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        ResetB = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        PublishB = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jTextArea1 = new javax.swing.JTextArea();
        Head1 = new javax.swing.JTextArea();
        HeadScore = new javax.swing.JTextField();
        jSeparator1 = new javax.swing.JSeparator();
        Head2 = new javax.swing.JTextArea();
        HeadDeduction = new javax.swing.JTextField();
        Head3 = new javax.swing.JTextArea();
        Reason = new javax.swing.JTextField();
        HeadSubmitB = new javax.swing.JButton();
        HeadUndoB = new javax.swing.JButton();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        ExitM = new javax.swing.JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Wushu Judging");
        setMinimumSize(new java.awt.Dimension(1024, 104));
        setName("MainFrame");
        // GridBagLayout cells are addressed by gridy below, so gaps in the row numbers are
        // intentional slots for components added outside this method.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jPanel3.setMinimumSize(new java.awt.Dimension(1024, 33));
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        jLabel3.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel3.setText("Age/Experience/Gender");
        jPanel3.add(jLabel3);

        GroupGenderC.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        GroupGenderC.setPreferredSize(new java.awt.Dimension(250, 22));
        GroupGenderC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GroupGenderCActionPerformed(evt);
            }
        });
        jPanel3.add(GroupGenderC);

        jLabel1.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel1.setText("Event");
        jPanel3.add(jLabel1);

        EventC.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Stays disabled until a group is chosen and GroupGenderCActionPerformed finds events for
        // it.
        EventC.setEnabled(false);
        EventC.setPreferredSize(new java.awt.Dimension(150, 22));
        EventC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EventCActionPerformed(evt);
            }
        });
        jPanel3.add(EventC);

        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jLabel2.setText("Athlete");
        jPanel3.add(jLabel2);

        AthleteC.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        // Stays disabled until loadEvent finds athletes for the chosen event.
        AthleteC.setEnabled(false);
        AthleteC.setPreferredSize(new java.awt.Dimension(200, 22));
        AthleteC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AthleteCActionPerformed(evt);
            }
        });
        jPanel3.add(AthleteC);

        OrderS.setEnabled(false);
        OrderS.setPreferredSize(new java.awt.Dimension(50, 20));
        OrderS.addInputMethodListener(new java.awt.event.InputMethodListener() {
            public void caretPositionChanged(java.awt.event.InputMethodEvent evt) {
            }
            public void inputMethodTextChanged(java.awt.event.InputMethodEvent evt) {
                OrderSInputMethodTextChanged(evt);
            }
        });
        OrderS.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                OrderSPropertyChange(evt);
            }
        });
        jPanel3.add(OrderS);

        EditOrderRB.setText("Edit Order");
        EditOrderRB.setRequestFocusEnabled(false);
        EditOrderRB.setRolloverEnabled(false);
        EditOrderRB.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                EditOrderRBItemStateChanged(evt);
            }
        });
        EditOrderRB.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                EditOrderRBStateChanged(evt);
            }
        });
        jPanel3.add(EditOrderRB);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(jPanel3, gridBagConstraints);

        MainP.setMaximumSize(new java.awt.Dimension(32767, 34));
        MainP.setPreferredSize(new java.awt.Dimension(407, 33));
        MainP.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // The numbers in the button captions show the operator the required order: 1 start, 2
        // stop, 3 scores received, 3.5 optional manual score fix, 4 show and save. Each handler
        // enables the next step.
        StartB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        StartB.setText("Start (1)");
        StartB.setEnabled(false);
        StartB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StartBActionPerformed(evt);
            }
        });
        MainP.add(StartB);

        StopB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        StopB.setText("Stop (2)");
        StopB.setEnabled(false);
        StopB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                StopBActionPerformed(evt);
            }
        });
        MainP.add(StopB);

        // Empty fixed-size panels act as spacers between button groups in the FlowLayout.
        jPanel5.setPreferredSize(new java.awt.Dimension(20, 10));
        jPanel5.setRequestFocusEnabled(false);
        MainP.add(jPanel5);

        GetScoresB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        GetScoresB.setText("Scores Received (3)");
        GetScoresB.setActionCommand("Scores Received (3)");
        GetScoresB.setEnabled(false);
        GetScoresB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                GetScoresBActionPerformed(evt);
            }
        });
        MainP.add(GetScoresB);

        jPanel7.setPreferredSize(new java.awt.Dimension(20, 10));
        jPanel7.setRequestFocusEnabled(false);
        MainP.add(jPanel7);

        EnterScore.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        EnterScore.setText("Modify Score (3.5)");
        EnterScore.setEnabled(false);
        EnterScore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                EnterScoreActionPerformed(evt);
            }
        });
        MainP.add(EnterScore);

        jPanel6.setPreferredSize(new java.awt.Dimension(20, 10));
        jPanel6.setRequestFocusEnabled(false);
        MainP.add(jPanel6);

        ShowB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        ShowB.setText("Show & Save (4)");
        ShowB.setEnabled(false);
        ShowB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ShowBActionPerformed(evt);
            }
        });
        MainP.add(ShowB);

        // A wider spacer of 80 pixels separates the Reset button from the normal scoring steps.
        jPanel4.setPreferredSize(new java.awt.Dimension(80, 10));
        MainP.add(jPanel4);

        ResetB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        ResetB.setText("Reset");
        ResetB.setEnabled(false);
        ResetB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ResetBActionPerformed(evt);
            }
        });
        MainP.add(ResetB);

        jPanel1.setPreferredSize(new java.awt.Dimension(40, 10));
        jPanel1.setRequestFocusEnabled(false);
        MainP.add(jPanel1);

        // Publish is the only button in this row that starts enabled; it can run at any time,
        // independent of the athlete workflow.
        PublishB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        PublishB.setText("Publish");
        PublishB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                PublishBActionPerformed(evt);
            }
        });
        MainP.add(PublishB);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(MainP, gridBagConstraints);

        // AbsoluteLayout places each head-judge widget at a fixed pixel position. A width or
        // height of -1 in AbsoluteConstraints means the component's preferred size is used.
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        jTextArea1.setText("Head Judge:      ");
        jTextArea1.setFocusable(false);
        jTextArea1.setPreferredSize(new java.awt.Dimension(110, 22));
        jPanel2.add(jTextArea1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 7, -1, -1));

        Head1.setEditable(false);
        Head1.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        Head1.setText(" Overall Score");
        Head1.setEnabled(false);
        Head1.setFocusable(false);
        Head1.setPreferredSize(new java.awt.Dimension(114, 22));
        jPanel2.add(Head1, new org.netbeans.lib.awtextra.AbsoluteConstraints(120, 7, -1, -1));

        HeadScore.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        // "0.0" doubles as the "nothing entered" value; headJudgeSubmitAction skips the range
        // check when the score parses to 0.
        HeadScore.setText("0.0");
        HeadScore.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        HeadScore.setEnabled(false);
        HeadScore.setPreferredSize(new java.awt.Dimension(60, 20));
        jPanel2.add(HeadScore, new org.netbeans.lib.awtextra.AbsoluteConstraints(239, 8, -1, -1));

        jSeparator1.setEnabled(false);
        jSeparator1.setPreferredSize(new java.awt.Dimension(50, 2));
        jPanel2.add(jSeparator1, new org.netbeans.lib.awtextra.AbsoluteConstraints(304, 17, -1, -1));

        Head2.setEditable(false);
        Head2.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        Head2.setText("Deductions");
        Head2.setEnabled(false);
        Head2.setFocusable(false);
        jPanel2.add(Head2, new org.netbeans.lib.awtextra.AbsoluteConstraints(359, 5, -1, -1));

        HeadDeduction.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        // Deductions and their reason are shown in red.
        HeadDeduction.setForeground(new java.awt.Color(255, 0, 0));
        HeadDeduction.setText("0.0");
        HeadDeduction.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        HeadDeduction.setEnabled(false);
        HeadDeduction.setPreferredSize(new java.awt.Dimension(60, 20));
        jPanel2.add(HeadDeduction, new org.netbeans.lib.awtextra.AbsoluteConstraints(455, 8, -1, -1));

        Head3.setEditable(false);
        Head3.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        Head3.setText("Reason");
        Head3.setEnabled(false);
        Head3.setFocusable(false);
        jPanel2.add(Head3, new org.netbeans.lib.awtextra.AbsoluteConstraints(520, 5, -1, -1));

        Reason.setFont(new java.awt.Font("Tahoma", 0, 18)); // NOI18N
        Reason.setForeground(new java.awt.Color(255, 0, 0));
        Reason.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
        Reason.setEnabled(false);
        Reason.setPreferredSize(new java.awt.Dimension(150, 20));
        jPanel2.add(Reason, new org.netbeans.lib.awtextra.AbsoluteConstraints(586, 8, -1, -1));

        HeadSubmitB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        HeadSubmitB.setText("Submit");
        HeadSubmitB.setEnabled(false);
        HeadSubmitB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HeadSubmitBActionPerformed(evt);
            }
        });
        jPanel2.add(HeadSubmitB, new org.netbeans.lib.awtextra.AbsoluteConstraints(741, 6, -1, -1));

        HeadUndoB.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        HeadUndoB.setText("Undo");
        HeadUndoB.setEnabled(false);
        HeadUndoB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                HeadUndoBActionPerformed(evt);
            }
        });
        jPanel2.add(HeadUndoB, new org.netbeans.lib.awtextra.AbsoluteConstraints(811, 6, -1, -1));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 5 puts the head judge panel below the canvas, which occupies rows 2 through 4.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        getContentPane().add(jPanel2, gridBagConstraints);

        jMenu1.setText("File");

        ExitM.setText("Exit");
        ExitM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ExitMActionPerformed(evt);
            }
        });
        jMenu1.add(ExitM);

        jMenuBar1.add(jMenu1);

        setJMenuBar(jMenuBar1);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void PublishBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_PublishBActionPerformed
        // The path is resolved against the process working directory, not the location of the
        // program.
        Publisher publisher = new Publisher("../data/Scores.html");
        publisher.publishScores(this.database);
    }//GEN-LAST:event_PublishBActionPerformed

    private void OrderSPropertyChange(java.beans.PropertyChangeEvent evt) {//GEN-FIRST:event_OrderSPropertyChange

    }//GEN-LAST:event_OrderSPropertyChange

    private void OrderSInputMethodTextChanged(java.awt.event.InputMethodEvent evt) {//GEN-FIRST:event_OrderSInputMethodTextChanged

    }//GEN-LAST:event_OrderSInputMethodTextChanged

    private void EditOrderRBItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_EditOrderRBItemStateChanged

    }//GEN-LAST:event_EditOrderRBItemStateChanged

    private void EditOrderRBStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_EditOrderRBStateChanged

    }//GEN-LAST:event_EditOrderRBStateChanged

    /**
     * Any change of group first closes the current athlete, then parses the selection and rebuilds
     * the event list. Clearing and refilling the other combo boxes fires their own action handlers
     * as a side effect.
     */
    private void GroupGenderCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GroupGenderCActionPerformed
        // Runs before the globals change, so the ATFN messages and cleanup apply to the athlete of
        // the old selection.
        closeAthlete();
        //  Close previous athlete
        String str = (String) GroupGenderC.getSelectedItem();

        // Update global data
        if (str.length() != 0) {
            // The entry is split on '/' into three parts. For example, "Youth/Beginner/Male" gives
            // age "Youth"; the remainder "Beginner/Male" then gives group "Beginner" and gender
            // "Male". An empty entry leaves the previous globals in place.
            globalData.currentAge = str.substring(0, str.indexOf('/'));
            str = str.substring(str.indexOf('/') + 1, str.length());
            globalData.currentGroup = str.substring(0, str.indexOf('/'));
            globalData.currentGender = str.substring(str.indexOf('/') + 1, str.length());
        }

        //  Update Event
        EventC.removeAllItems();
        EventC.setEnabled(false);
        // Cleared so showSummary omits the event until loadEvent sets a new one.
        globalData.currentEvent = null;

        AthleteC.removeAllItems();
        AthleteC.setEnabled(false);

        // Returns the set of event names stored for this age, group and gender; null means none,
        // and then EventC stays disabled.
        HashSet hashevents = database.getEvents(globalData.currentAge, globalData.currentGroup, globalData.currentGender);
        if (hashevents != null) {
            // Add the first event info entry
            EventC.addItem(globalData.eventInfo[0]);
            // Counts only the eventInfo entries actually found in the database set. Events are
            // listed in eventInfo order, not database order.
            globalData.eventCount = 0;
            for (int i = 0; i < java.lang.reflect.Array.getLength(globalData.eventInfo); ++i) {
                if (hashevents.contains(globalData.eventInfo[i])) {
                    EventC.addItem(globalData.eventInfo[i]);
                    EventC.setEnabled(true);
                    ++globalData.eventCount;
                }
            }
        }
        // Refreshes the summary header for the new selection without any scores.
        showSummary(false);
    }//GEN-LAST:event_GroupGenderCActionPerformed

    private void HeadSubmitBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_HeadSubmitBActionPerformed
        headJudgeSubmitAction();
    }//GEN-LAST:event_HeadSubmitBActionPerformed

    private void HeadUndoBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_HeadUndoBActionPerformed
        headJudgeUndoAction();
    }//GEN-LAST:event_HeadUndoBActionPerformed

    private void GetScoresBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_GetScoresBActionPerformed
        freezeAthlete();
    }//GEN-LAST:event_GetScoresBActionPerformed

    /**
     * Reset requires confirmation, because resetNSave overwrites the athlete's stored result.
     */
    private void ResetBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ResetBActionPerformed
        if (JOptionPane.showConfirmDialog(null, "Do you want to reset the athlete?", "Request Confirmation", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        // Reset the athlete
        database.resetNSave(globalData.currentAthlete);
        // Closing and reopening re-reads the athlete through Unmarshal, so the screen shows the
        // state stored by resetNSave. The athlete combo still holds the same name, so openAthlete
        // reopens the same athlete.
        closeAthlete();
        openAthlete();  // need open
        // Forced after openAthlete, because openAthlete would leave Start disabled and Reset
        // enabled if the athlete still reports having competed.
        StartB.setEnabled(true);
        ResetB.setEnabled(false);
    }//GEN-LAST:event_ResetBActionPerformed

    private void AthleteCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_AthleteCActionPerformed
        //  Close previous athlete
        closeAthlete();
        // The blank first entry that loadEvent adds means "no athlete". Selecting it only closes
        // the previous athlete.
        if (AthleteC.getSelectedItem() != null && !((String) AthleteC.getSelectedItem()).equals("")) {
            openAthlete();
        }
        showSummary(false);
    }//GEN-LAST:event_AthleteCActionPerformed

    /**
     * Step 4. It shows the full scores and then saves the athlete with the current scoring system.
     * It also unlocks the selectors and puts the head-judge fields back to their defaults.
     * currentAthlete is kept, so Reset can still act on it.
     */
    private void ShowBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ShowBActionPerformed
        //  Show
        showSummary(true);
        ResetB.setEnabled(true);
        // Save the athlete
        database.Marshal(globalData.currentAthlete, globalData.scoringSystem);

        GroupGenderC.setEnabled(true);
        EventC.setEnabled(true);
        AthleteC.setEnabled(true);

        EnterScore.setEnabled(false);

        Head1.setEnabled(false);
        HeadScore.setEnabled(false);
        HeadScore.setText("0.0");

        Head2.setEnabled(false);
        HeadDeduction.setEnabled(false);
        HeadDeduction.setText("0.0");
        Head3.setEnabled(false);
        Reason.setEnabled(false);
        Reason.setText("");
        HeadSubmitB.setEnabled(false);
        HeadUndoB.setEnabled(false);
    }//GEN-LAST:event_ShowBActionPerformed

    private void StopBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_StopBActionPerformed
        stopAthlete();
    }//GEN-LAST:event_StopBActionPerformed

    private void EventCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_EventCActionPerformed
        loadEvent();
    }//GEN-LAST:event_EventCActionPerformed

    private void StartBActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_StartBActionPerformed
        startAthlete();
    }//GEN-LAST:event_StartBActionPerformed

    private void ExitMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ExitMActionPerformed
        System.exit(0);
    }//GEN-LAST:event_ExitMActionPerformed

    /**
     * Manual score entry exists only for scoring system 0 (B score only). Under other systems the
     * button handler returns immediately.
     */
    private void EnterScoreActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_EnterScoreActionPerformed
        if (globalData.scoringSystem != 0) {
            return;
        }
        ManualEntryForum manualEntryForum = new ManualEntryForum(this, true);
        String name = null;
        // Needs an event to be selected. The label joins age, group, gender and event with single
        // spaces.
        String event = globalData.currentAge + " " + globalData.currentGroup + " " + globalData.currentGender + " " + globalData.currentEvent.getevent();

        manualEntryForum.setEvent(event);

        if (globalData.currentAthlete != null) {
            String temp = globalData.currentAthlete.getName();
            // Removes the trailing " (...)" from the stored name. For example, "Jane Doe (12)" has
            // '(' at index 9, so substring(0, 8) gives "Jane Doe". The -1 drops the space before
            // the bracket.
            name = temp.substring(0, temp.lastIndexOf('(') - 1);
            manualEntryForum.setName(name);

            // Covers only the scoring judges. The slot at totalJudges - 1 holds the head judge's
            // [score, deduction] vector.
            for (int j = 0; j < globalData.totalJudges - 1; ++j) {
                float currScore = 0;
                if (globalData.currentAthlete.getJudgeType(j) == judge.judgeType.judgeB) {
                    // Prefills each field with the x value of the judge's most recent point, for
                    // judges of type B only. A score of 0.0 is shown as an empty field.
                    int i = globalData.currentAthlete.getJudgeVector(j).size() - 1;
                    if (i >= 0) {
                        point p = (point) globalData.currentAthlete.getJudgeVector(j).elementAt(i);
                        currScore = p.x;
                    }
                }
                if (currScore == 0.0) {
                    manualEntryForum.setScore(j, "");
                } else {
                    manualEntryForum.setScore(j, "" + currScore);
                }
            }
        }
        manualEntryForum.setVisible(true);
        // SaveClicked is read right after setVisible, so this depends on the form being modal
        // (true is passed to the constructor).
        if (manualEntryForum.SaveClicked()) {
            // Existing judge data is cleared before the form's values are written. Each nonzero
            // score becomes a single point(score, 0), and that judge is marked connected and of
            // type B; zero or blank scores leave the judge without data.
            globalData.currentAthlete.clearJudgesVector(true);
            for (int j = 0; j < globalData.totalJudges - 1; ++j) {
                float score = manualEntryForum.getScore(j);
                if (score != 0) {
                    globalData.currentAthlete.addJudgeData(j, new point(score, 0));
                    globalData.currentAthlete.setJudgeConnected(j, true);
                    globalData.currentAthlete.setJudgeType(j, judge.judgeType.judgeB);
                }
            }
            // The result now counts as received, so step 3 is skipped, Show & Save is enabled, and
            // judges can no longer score this athlete.
            GetScoresB.setEnabled(false);
            ShowB.setEnabled(true);
            if (globalData.scoringSystem == 0) {
                EnterScore.setEnabled(true);
            }
            globalData.athleteScorable = false;
        }

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // The window is built on the event dispatch thread, as Swing requires.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                new MainForm().setVisible(true);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox AthleteC;
    private javax.swing.JRadioButton EditOrderRB;
    private javax.swing.JButton EnterScore;
    private javax.swing.JComboBox EventC;
    private javax.swing.JMenuItem ExitM;
    private javax.swing.JButton GetScoresB;
    private javax.swing.JComboBox GroupGenderC;
    private javax.swing.JTextArea Head1;
    private javax.swing.JTextArea Head2;
    private javax.swing.JTextArea Head3;
    private javax.swing.JTextField HeadDeduction;
    private javax.swing.JTextField HeadScore;
    private javax.swing.JButton HeadSubmitB;
    private javax.swing.JButton HeadUndoB;
    private javax.swing.JPanel MainP;
    private javax.swing.JSpinner OrderS;
    private javax.swing.JButton PublishB;
    private javax.swing.JTextField Reason;
    private javax.swing.JButton ResetB;
    private javax.swing.JButton ShowB;
    private javax.swing.JButton StartB;
    private javax.swing.JButton StopB;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JMenu jMenu1;
    private javax.swing.JMenuBar jMenuBar1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables

    /////////////////  class functions

    void initDatabase() {
        try {
            database = new Database();
        } catch (Exception e) {
            System.err.println(e);
            System.exit(1);
        }
    }

    /**
     * The canvas is added to the content pane that initComponents has already laid out. weighty
     * 1.0 gives it all spare vertical space, and weightx 0.1 lets it share width.
     */
    void initOpengl() {
        setSize(900, 768);
        GLCapabilities capabilities = new GLCapabilities();
        canvas = GLDrawableFactory.getFactory().createGLCanvas(capabilities);
        // AWT paint requests are ignored, so frames come only from the explicit display calls in
        // the thread below.
        canvas.setIgnoreRepaint(true);
        openglClass = new opengl();
        canvas.addGLEventListener(openglClass);

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;

        this.getContentPane().add(canvas, gridBagConstraints);

        Runnable r = new Runnable() {

            public void run() {
                // Redraws about 20 times a second (50 ms sleep) for the life of the program. An
                // interrupt is swallowed, so the loop never ends on its own.
                do {
                    canvas.display();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                    }
                } while (true);
            }
        };
        drawingThread = new Thread(r);
        drawingThread.start();

    }

    /**
     * Adds only the groupInfo entries that also appear in the database, in groupInfo order. In
     * Swing's default model, adding the first item selects it and runs
     * GroupGenderCActionPerformed, which starts the chain that fills events and athletes.
     */
    void initSoftware() {
        HashSet hash = database.getGroups();
        for (int i = 0; i < java.lang.reflect.Array.getLength(globalData.groupInfo); ++i) {
            if (hash.contains(globalData.groupInfo[i])) {
                GroupGenderC.addItem(globalData.groupInfo[i]);
            }
        }
        showSummary(false);
    }

    /**
     * Called whenever EventC's selection changes, including while that combo box is being cleared
     * or refilled. It closes the current athlete, then sets the scoring system and athlete list
     * for the new event.
     */
    private void loadEvent() {
        closeAthlete();

        AthleteC.removeAllItems();
        AthleteC.setEnabled(false);
        globalData.currentEvent = new event();
        globalData.currentEvent.setevent((String) EventC.getSelectedItem());
        // Handles the case where EventC is empty or has no selection, for example right after
        // removeAllItems. The athlete list is then left empty and disabled.
        if (globalData.currentEvent.getevent() == null) {
            return;
        }

        Vector athletes = null;

        //  Set the scoring system
        int oldScoringSystem = globalData.scoringSystem;
        // The database decides the scoring system only when both group and event names are
        // non-empty. Otherwise it falls back to 2, which ValidRange treats as A+B+C.
        if (globalData.currentGroup.length() > 0
                && (globalData.currentEvent.getevent().length() > 0)) {
            globalData.scoringSystem = database.getScoringSystem(globalData.currentGroup, globalData.currentEvent.getevent());
        } else {
            globalData.scoringSystem = 2;
        }
        // Judges are told only when the system actually changes. Connected judges get "SCOR n".
        // Unconnected judges are set to type B when the new system is 0, so startAthlete copies
        // that type into the athlete.
        if (globalData.scoringSystem != oldScoringSystem) {
            for (int i = 0; i < globalData.totalJudges - 1; ++i) {
                if (globalData.isJudgeConnected(i)) {
                    globalData.clients[i].sendMessage("SCOR " + globalData.scoringSystem);
                } else if (globalData.scoringSystem == 0) {
                    globalData.judges[i].setType(judge.judgeType.judgeB);
                }
            }

        }
        // Clears the judging display so no marks from the previous event remain.
        openglClass.resetJudgingScreen();
        athletes = database.getAthletes(globalData.currentAge, globalData.currentGroup, globalData.currentGender, globalData.currentEvent.getevent());

        //  Setup Athlete Combo Box
        if (athletes != null && athletes.size() > 0) {
            AthleteC.setEnabled(true);
            // A blank first entry is selected when added, so AthleteCActionPerformed runs but
            // opens no athlete until the operator picks a name.
            AthleteC.addItem("");
            for (int i = 0; i < athletes.size(); ++i) {
                String athlete_name = (String) athletes.get(i);
                AthleteC.addItem(athlete_name);
            }
        }
        showSummary(false);
    }

    /**
     * Builds the athlete object from the current selection and fills it from storage. It shows any
     * saved head-judge values and enables either Start (new athlete) or Show and Reset (already
     * competed).
     */
    void openAthlete() {
        String name = (String) AthleteC.getSelectedItem();
        globalData.currentAthlete = new athlete(globalData.currentGroup, globalData.currentGender, globalData.currentEvent.getevent(), name);

        database.Unmarshal(globalData.currentAthlete);
        // The head-judge vector holds Doubles: index 0 is the score and index 1 the deduction, as
        // written by headJudgeSubmitAction. An empty vector after Undo skips both. Values are
        // shown with two decimals, so 8.5 becomes "8.50".
        if (globalData.currentAthlete.getJudgeVector(globalData.totalJudges - 1) != null) {
            Vector data = globalData.currentAthlete.getJudgeVector(globalData.totalJudges - 1);
            if (data.size() >= 1) {
                HeadScore.setText(String.format("%.2f", (Double) data.elementAt(0)));
            }
            if (data.size() >= 2) {
                HeadDeduction.setText(String.format("%.2f", (Double) data.elementAt(1)));
            }
            if (globalData.currentAthlete.getReason() != null && globalData.currentAthlete.getReason().length() > 0) {
                Reason.setText(globalData.currentAthlete.getReason());
            }
        }

        showSummary(false);
        if (globalData.currentAthlete.hasCompeted() == false) {
            StartB.setEnabled(true);
            ResetB.setEnabled(false);
        } else {
            StartB.setEnabled(false);
            ShowB.setEnabled(true);
            EnterScore.setEnabled(false);
            ResetB.setEnabled(true);
        }
    }

    /**
     * Step 1. It locks the selectors, records the start time and tells every connected judge which
     * athlete and event to score.
     */
    void startAthlete() {
        GroupGenderC.setEnabled(false);
        EventC.setEnabled(false);
        AthleteC.setEnabled(false);

        StartB.setEnabled(false);
        StopB.setEnabled(true);

        // Get the start time
        globalData.startTime = System.currentTimeMillis();
        globalData.endTime = System.currentTimeMillis();

        //  Through out the whole process, totalJudges is actually totalJudges + 1
        if (globalData.currentAthlete.hasCompeted() == false) {
            for (int i = 0; i < globalData.totalJudges; ++i) {
                globalData.currentAthlete.setJudgeConnected(i, globalData.judgesConnected[i]);
                globalData.currentAthlete.setJudgeType(i, globalData.judges[i].type);
            }
        }

        for (int i = 0; i < globalData.totalJudges - 1; ++i) {
            if (globalData.isJudgeConnected(i) == true) {
                globalData.judges[i].beginAthlete(globalData.currentAthlete.getName());
                // ATHL carries the scoring system and the athlete's string form; EVNT carries
                // group, gender and event separated by spaces. The two per-client counters are
                // reset so each judge's progress starts from zero for this athlete.
                globalData.clients[i].sendMessage("ATHL " + globalData.scoringSystem + " " + globalData.currentAthlete.toString());
                globalData.clients[i].sendMessage("EVNT " + globalData.currentGroup + " " + globalData.currentGender + " " + globalData.currentEvent.getevent());

                globalData.clients[i].individiualDifficultyJudged = 0;
                globalData.clients[i].location = 0;
            }
        }
        // athleteActive marks that the performance is running; athleteScorable marks that judges
        // may still send scores.
        globalData.athleteActive = true;
        globalData.athleteScorable = true;
    }

    /**
     * Step 2. The athleteActive check makes a repeated click, or Stop without a Start, do nothing,
     * so endTime is recorded only once.
     */
    void stopAthlete() {
        if (globalData.athleteActive == true) {
            StopB.setEnabled(false);
            GetScoresB.setEnabled(true);
            globalData.athleteActive = false;

            globalData.endTime = System.currentTimeMillis();
        }

    }

    /**
     * Step 3. ATST goes to the connected judges and the head-judge fields open for input.
     * athleteScorable is cleared, ending the scoring window opened by startAthlete.
     */
    void freezeAthlete() {
        for (int i = 0; i < globalData.totalJudges - 1; ++i) {
            if (globalData.isJudgeConnected(i) == true) {
                globalData.clients[i].sendMessage("ATST");
            }
        }
        GetScoresB.setEnabled(false);
        ShowB.setEnabled(true);
        if (globalData.scoringSystem == 0) {
            EnterScore.setEnabled(true);
        }

        Head1.setEnabled(true);
        HeadScore.setEnabled(true);
        Head2.setEnabled(true);
        HeadDeduction.setEnabled(true);
        Head3.setEnabled(true);
        Reason.setEnabled(true);
        HeadSubmitB.setEnabled(true);
        globalData.athleteScorable = false;
    }

    private boolean ValidRange(String scoreString) {
        double score = Double.parseDouble(scoreString);
        return ValidRange(score);
    }

    /**
     * Accepts scores between 0 and a maximum that depends on the scoring system, inclusive: 10 for
     * system 0, 8 for system 1 and 3 for any other value. For example, under system 1, 8.0 passes
     * and 8.01 fails.
     */
    private boolean ValidRange(double score) {
        //  Check range of points
        if (globalData.scoringSystem == 0) {// B score
            if ((0 <= score && score <= 10) == false) {
                return false;
            }
        } else if (globalData.scoringSystem == 1) {// A+B score
            if ((0 <= score && score <= 8) == false) {
                return false;
            }
        } else {// A+B+C score
            if ((0 <= score && score <= 3) == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the head judge's score and deduction and stores them in the athlete's last judge
     * slot. It then locks the inputs and offers Undo.
     */
    void headJudgeSubmitAction() {
        Vector data = new Vector();
        double temp_score;
        double temp_deduct;
        try {
            temp_score = Double.parseDouble(HeadScore.getText());
            temp_deduct = Double.parseDouble(HeadDeduction.getText());

            // skip if it is not input
            if (temp_score != 0 && ValidRange(temp_score) == false) {
                return;
            }

            // A negative deduction is rejected, and so is a positive one with an empty reason. For
            // example, 0.1 with no reason returns silently and leaves the fields editable.
            if (temp_deduct < 0
                    || (temp_deduct > 0 && (Reason.getText() == null || Reason.getText().length() <= 0))) {

                return;
            }
        } catch (NumberFormatException e) {
            // A confirm dialog is used here only to show the error; its answer is ignored.
            JOptionPane.showConfirmDialog(null, "Head Judge Submition failed", "Error", JOptionPane.YES_NO_OPTION);
            return;
        }
        // The fields are parsed again, which is safe because the try block above has already
        // accepted both values.
        data.addElement(Double.parseDouble(HeadScore.getText()));
        data.addElement(Double.parseDouble(HeadDeduction.getText()));

        globalData.currentAthlete.setJudgeVector(globalData.totalJudges - 1, data);
        globalData.currentAthlete.setReason(Reason.getText());

        Head1.setEnabled(false);
        HeadScore.setEnabled(false);
        Head2.setEnabled(false);
        HeadDeduction.setEnabled(false);
        Head3.setEnabled(false);
        Reason.setEnabled(false);
        HeadSubmitB.setEnabled(false);
        HeadUndoB.setEnabled(true);
    }

    //  Undo the submission from Head Judge
    void headJudgeUndoAction() {
        Vector temp = new Vector();
        globalData.currentAthlete.setJudgeVector(globalData.totalJudges - 1, temp);

        HeadUndoB.setEnabled(false);
        Head1.setEnabled(true);
        HeadScore.setEnabled(true);
        Head2.setEnabled(true);
        HeadDeduction.setEnabled(true);
        Head3.setEnabled(true);
        Reason.setEnabled(true);
        HeadSubmitB.setEnabled(true);
    }

    /**
     * Does nothing when no athlete is open. Otherwise it tells the connected judges the athlete is
     * finished, resets every step button and head-judge field, and clears the timing and active
     * flags.
     */
    void closeAthlete() {
        if (globalData.currentAthlete == null) {
            return;
        }
        for (int i = 0; i < globalData.totalJudges - 1; ++i) {
            if (globalData.isJudgeConnected(i) == true) {
                globalData.judges[i].endAthlete();
                globalData.clients[i].sendMessage("ATFN");
            }
        }
        // Runs while currentAthlete is still set; it is cleared only at the end of this method,
        // because this call and the judge loop above both need it.
        globalData.currentAthlete.clearJudgesVector(false);	 //prepare for next time input

        StartB.setEnabled(false);

        GroupGenderC.setEnabled(true);
        EventC.setEnabled(true);
        AthleteC.setEnabled(true);

        StopB.setEnabled(false);
        ShowB.setEnabled(false);
        EnterScore.setEnabled(false);
        ResetB.setEnabled(false);

        Head1.setEnabled(false);
        HeadScore.setEnabled(false);
        HeadScore.setText("0.0");

        Head2.setEnabled(false);
        HeadDeduction.setEnabled(false);
        HeadDeduction.setText("0.0");
        Head3.setEnabled(false);
        Reason.setEnabled(false);
        Reason.setText("");
        HeadSubmitB.setEnabled(false);
        HeadUndoB.setEnabled(false);

        globalData.athleteActive = false;
        globalData.diffTime = 0;
        globalData.currentAthlete = null;
    }

    /**
     * Recreates or reshows the Summary window if needed, clears it, then fills in the header.
     * Scores are added only when withScore is true, which requires currentAthlete to be set.
     */
    public void showSummary(boolean withScore) {
        if (finalSummary == null) {
            finalSummary = new Summary(null, false);
        }
        if (finalSummary.isVisible() == false) {
            finalSummary.setVisible(true);
        }
        finalSummary.clear();
        // The header is group, gender and age, separated by ".  " and two spaces.
        finalSummary.setGroupGender(globalData.currentGroup + ".  " + globalData.currentGender + "  " + globalData.currentAge);

        if (globalData.currentEvent != null) {
            finalSummary.setEvent(globalData.currentEvent.getevent());
        }

        if (globalData.currentAthlete != null) {
            String temp = globalData.currentAthlete.getName();
            // Removes the " (...)" suffix the same way as EnterScoreActionPerformed.
            String name = temp.substring(0, temp.lastIndexOf('(') - 1);
            finalSummary.setName(name);
        }

        if (withScore) {
            // The score lines depend on the scoring system. System 0 shows the judges' data as
            // mistakes. System 1 adds the A score and the A agreement text. Any other system adds
            // the A and C scores, with both agreement texts joined by a newline. B score,
            // deductions with reason and final score follow in every case.
            if (globalData.scoringSystem == 0) {//B
                finalSummary.setMistake(globalData.currentAthlete.getJudgesData(globalData.scoringSystem));
            } else if (globalData.scoringSystem == 1) {// A + B
                finalSummary.setScoreA(globalData.currentAthlete.getAScore());
                finalSummary.setMistake(globalData.currentAthlete.MarshalAgreeA());
            } else {// A + B + C
                finalSummary.setScoreA(globalData.currentAthlete.getAScore());
                finalSummary.setScoreC(globalData.currentAthlete.getCScore());
                finalSummary.setMistake(globalData.currentAthlete.MarshalAgreeA() + "\n" + globalData.currentAthlete.MarshalAgreeC());
            }

            finalSummary.setScoreB(globalData.currentAthlete.getBScore());
            finalSummary.setDeduction(globalData.currentAthlete.getDeductions(), globalData.currentAthlete.getReason());
            finalSummary.setFinalScore(globalData.currentAthlete.getFinalScore());
        }

    }
}
