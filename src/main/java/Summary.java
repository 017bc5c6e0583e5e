/*
 * Shows one athlete's result in a dialog. initComponents builds the window once. Callers then fill
 * it through clear and the set methods, which only change label and text-area contents.
 * Group/gender, event, name and final score sit in an absolute-layout panel below the title,
 * inside a white panel at the center of the content pane. Several setters pick their wording from
 * the shared globalData.scoringSystem, so that value must be set before they are called.
 */
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Summary extends JDialog {

  /** Creates new form Summary */
  public Summary(java.awt.Frame parent, boolean modal) {
    // The parent frame owns the dialog. When modal is true, setVisible(true) blocks the caller
    // until the dialog closes.
    super(parent, modal);
    initComponents();
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    mistakeL = new JLabel();
    deductionL = new JLabel();
    scoreCL = new JLabel();
    scoreAL = new JLabel();
    scoreBL = new JLabel();
    jScrollPane1 = new JScrollPane();
    mistakeT = new JTextArea();
    jPanel2 = new JPanel();
    panel1 = new Panel();
    label1 = new Label();
    jPanel1 = new JPanel();
    nameL = new JLabel();
    eventL = new JLabel();
    finalScoreL = new JLabel();
    groupGenderL = new JLabel();

    // Font style 0 is plain and 1 is bold; the setters replace these placeholder texts.
    mistakeL.setFont(new Font("Bitstream Vera Serif", 0, 36));
    mistakeL.setText("mistake");
    mistakeL.setMaximumSize(new java.awt.Dimension(800, 47));
    deductionL.setFont(new Font("Bitstream Vera Serif", 0, 36));
    deductionL.setText("deduction");
    scoreCL.setFont(new Font("Bitstream Vera Serif", 0, 36));
    scoreCL.setText("score C");
    scoreAL.setFont(new Font("Bitstream Vera Serif", 0, 36));
    scoreAL.setText("score A");
    scoreBL.setFont(new Font("Bitstream Vera Serif", 0, 36));
    scoreBL.setText("score B");
    mistakeT.setEditable(false);
    mistakeT.setFont(new Font("Courier", 1, 24));
    mistakeT.setLineWrap(true);
    mistakeT.setWrapStyleWord(true);
    mistakeT.setBorder(null);
    jScrollPane1.setViewportView(mistakeT);

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setMinimumSize(new java.awt.Dimension(1024, 768));
    jPanel2.setBackground(new java.awt.Color(255, 255, 255));
    jPanel2.setMinimumSize(new java.awt.Dimension(800, 600));
    jPanel2.setPreferredSize(new java.awt.Dimension(800, 600));
    label1.setAlignment(java.awt.Label.CENTER);
    label1.setFont(new java.awt.Font("Arial Rounded MT Bold", 1, 50));
    label1.setForeground(new java.awt.Color(255, 102, 153));
    label1.setText("7th Annual University Wushu Games");
    panel1.add(label1);

    label1.getAccessibleContext().setAccessibleName("Title");
    jPanel2.add(panel1);

    jPanel1.setBackground(new java.awt.Color(255, 255, 255));
    jPanel1.setMinimumSize(new java.awt.Dimension(780, 580));
    jPanel1.setPreferredSize(new java.awt.Dimension(1024, 600));
    // AbsoluteConstraints take x, y, width and height in pixels, and -1 keeps the preferred size.
    // So group/gender sits at y 0, event at y 40, name at y 150 and final score at y 410.
    jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

    nameL.setFont(new java.awt.Font("Bitstream Vera Sans", 0, 80));
    nameL.setForeground(new java.awt.Color(51, 51, 255));
    nameL.setText("name");
    jPanel1.add(nameL, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 150, 950, 160));

    eventL.setFont(new java.awt.Font("Copperplate Gothic Bold", 0, 36));
    eventL.setText("event");
    jPanel1.add(eventL, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 40, -1, -1));

    finalScoreL.setFont(new java.awt.Font("Verdana", 0, 100));
    finalScoreL.setForeground(new java.awt.Color(0, 0, 204));
    finalScoreL.setText("final");
    jPanel1.add(finalScoreL, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 410, 940, 140));

    groupGenderL.setFont(new java.awt.Font("Copperplate Gothic Bold", 0, 36));
    groupGenderL.setText("event");
    jPanel1.add(groupGenderL, new org.netbeans.lib.awtextra.AbsoluteConstraints(30, 0, -1, -1));

    jPanel2.add(jPanel1);

    getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

    pack();
  }//GEN-END:initComponents

  /** 
   * @param args the command line arguments
   */
  public static void main(String args[]) {
    // Builds and shows the dialog on the event dispatch thread; because it is modal, setVisible
    // returns only after it closes.
    java.awt.EventQueue.invokeLater(new Runnable() {
          public void run() {
            new Summary(new JFrame(), true).setVisible(true);
          }
        });
  }

  /**
   * Empties every field before a new athlete is shown and hides the score, deduction and mistake
   * components. None of the set methods calls setVisible, so those components stay hidden after
   * clear until other code shows them.
   */
  public void clear()
  {
    groupGenderL.setText("");
    eventL.setText("");
    nameL.setText("");
    mistakeL.setText("");
    scoreAL.setText("");
    scoreBL.setText("");
    scoreCL.setText("");
    deductionL.setText("");
    finalScoreL.setText("");

    mistakeT.setText("");

    scoreAL.setVisible(false);
    scoreBL.setVisible(false);
    scoreCL.setVisible(false);
    deductionL.setVisible(false);
    mistakeT.setVisible(false);
    mistakeL.setVisible(false);
  }

  public void setGroupGender(String data)
  {
    groupGenderL.setText(data);
  }

  public void setEvent(String data)
  {
    eventL.setText(data);
  }

  /**
   * Overrides Component.setName, so calling setName on this dialog changes the displayed athlete
   * name instead of the component name.
   */
  public void setName(String data)
  {
    nameL.setText(data);
  }

  /**
   * The heading reads "Scores" when scoringSystem is 0 or 1 and "Summary" for any other value;
   * data goes into the text area unchanged.
   */
  public void setMistake(String data)
  {

    if (globalData.scoringSystem == 0)
    {
      mistakeL.setText("Scores");

      mistakeT.setText(data);
    }
    else if (globalData.scoringSystem == 1)
    {
      mistakeL.setText("Scores");
      mistakeT.setText(data);
    }
    else
    {
      mistakeL.setText("Summary");
      mistakeT.setText(data);
    }
  }

  /**
   * Appends a maximum of 5.00, so "3.20" shows as "Judge A Score \t: 3.20/5.00".
   */
  public void setScoreA(String data)
  {

    if (globalData.scoringSystem == 1)
    {
      scoreAL.setText("Judge A Score \t: " + data + "/5.00");
    }
    else
    {
      scoreAL.setText("Judge A Score \t: " + data + "/5.00");
    }
  }

  /**
   * scoringSystem 0 gives "Avg. Score" out of 10.00, 1 gives "Judge B Score" out of 5.00, and any
   * other value gives out of 3.00. With the default 2, "2.40" shows as "Judge B Score \t:
   * 2.40/3.00".
   */
  public void setScoreB(String data)
  {
    if (globalData.scoringSystem == 0)
    {
      scoreBL.setText("Avg. Score \t: " + data + "/10.00");
    }
    else if (globalData.scoringSystem == 1)
    {
      scoreBL.setText("Judge B Score \t: " + data + "/5.00");
    }
    else
    {
      scoreBL.setText("Judge B Score \t: " + data + "/3.00");
    }
  }

  public void setScoreC(String data)
  {
    scoreCL.setText("Judge C Score \t: " + data + "/2.00");
  }

  public void setDeduction(String data, String reason)
  {

    String reasonString = "";

    // The reason is added in parentheses only when it is non-null, non-empty and not the literal
    // text "null". Otherwise the label ends with a bare space, as in "Other\t: -0.1 ".
    if (reason != null && reason.length() > 0 && !reason.equals("null"))
    {
      reasonString = "(" + reason + ")";
    }
    // The minus sign is added here, so data is the positive amount; "0.1" with reason "late" gives
    // "Other\t: -0.1 (late)".
    deductionL.setText("Other\t: -" + data + " " + reasonString);
  }

  public void setFinalScore(String data)
  {
    finalScoreL.setText("Final Score \t: " + data);
  }
  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JLabel deductionL;
  private javax.swing.JLabel eventL;
  private javax.swing.JLabel finalScoreL;
  private javax.swing.JLabel groupGenderL;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JScrollPane jScrollPane1;
  private java.awt.Label label1;
  private javax.swing.JLabel mistakeL;
  private javax.swing.JTextArea mistakeT;
  private javax.swing.JLabel nameL;
  private java.awt.Panel panel1;
  private javax.swing.JLabel scoreAL;
  private javax.swing.JLabel scoreBL;
  private javax.swing.JLabel scoreCL;
  // End of variables declaration//GEN-END:variables
}
