import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog in which the head judge types the judges' scores in by hand, one field per judge slot
 * (all but the head judge's). Save and Cancel both close it; SaveClicked tells which was pressed.
 */
public class ManualEntryForum extends JDialog {

  /** Creates new form ManualEntryForum */
  public ManualEntryForum(java.awt.Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
  }

  private void initComponents()
  {
    eventL = new JLabel();
    nameL = new JLabel();
    jPanel1 = new JPanel();
    jPanel2 = new JPanel();
    saveB = new JButton();
    cancelB = new JButton();
    // One field per judge slot except the last, which is the head judge's; field i edits judge
    // slot i.
    scoreT = new JTextField[globalData.totalJudges - 1];

    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Modify Score");
    // The texts are set after pack, so the dialog keeps room for them.
    setMinimumSize(new java.awt.Dimension(500, 450));
    eventL.setFont(new Font("Tahoma", 0, 18));
    nameL.setFont(new Font("Tahoma", 0, 18));
    getContentPane().add(eventL, java.awt.BorderLayout.NORTH);

    // Zero rows lets the grid grow to as many label and field pairs as there are judges.
    jPanel1.setLayout(new GridLayout(0, 2, 5, 5));
    jPanel1.add(new JLabel("Athlete"));
    jPanel1.add(nameL);
    for (int i = 0; i < scoreT.length; i++)
    {
      scoreT[i] = new JTextField();
      scoreT[i].setFont(new Font("Tahoma", 0, 18));
      // The labels count from 1, but the slot passed to setScore and getScore counts from 0.
      jPanel1.add(new JLabel("Judge " + (i + 1)));
      jPanel1.add(scoreT[i]);
    }
    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    saveB.setText("Save");
    saveB.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          // Set before dispose, so a caller that reads SaveClicked once the modal dialog returns
          // sees it; Cancel leaves it false.
          saveClicked = true;
          dispose();
        }
      });
    jPanel2.add(saveB);

    cancelB.setText("Cancel");
    cancelB.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          dispose();
        }
      });
    jPanel2.add(cancelB);
    getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

    pack();
  }

  public void setEvent(String data)
  {
    eventL.setText(data);
  }

  /**
   * This overrides Component.setName, so it fills the athlete label and never sets the dialog's
   * component name.
   */
  public void setName(String data)
  {
    nameL.setText(data);
  }

  public void setScore(int slot, String data)
  {
    // slot runs from 0 to totalJudges - 2; anything else throws ArrayIndexOutOfBoundsException.
    scoreT[slot].setText(data);
  }

  /**
   * An empty field, or one that is not a number, gives 0, which the caller skips as no score.
   */
  public float getScore(int slot)
  {
    try
    {
      // trim lets a typed " 8.8 " through as 8.8.
      return Float.parseFloat(scoreT[slot].getText().trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }

  public boolean SaveClicked()
  {
    return saveClicked;
  }

  private boolean saveClicked = false;
  // Variables declaration
  private javax.swing.JButton cancelB;
  private javax.swing.JLabel eventL;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPanel jPanel2;
  private javax.swing.JLabel nameL;
  private javax.swing.JButton saveB;
  private javax.swing.JTextField[] scoreT;
  // End of variables declaration
}
