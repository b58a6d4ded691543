/*
 * Stores a circle's center, radius, num and touch flag, and isPointIn tests whether a point lies
 * strictly inside it.
 */
package com.velrorel.bean;

public class MyCycle
{
  private Integer num;
  private boolean onTouch;
  private int ox;
  private int oy;
  private float r;
  
  public Integer getNum()
  {
    return this.num;
  }
  
  public int getOx()
  {
    return this.ox;
  }
  
  public int getOy()
  {
    return this.oy;
  }
  
  public float getR()
  {
    return this.r;
  }
  
  public boolean isOnTouch()
  {
    return this.onTouch;
  }
  
  public boolean isPointIn(int x, int y)
  {
    // Euclidean distance from (x, y) to (ox, oy); for center (10, 10), r 5 and point (13, 14), dx
    // 3 and dy 4 give distance 5, which is not below 5, so a point on the edge returns false.
    double distance = Math.sqrt((x - this.ox) * (x - this.ox) + (y - this.oy) * (y - this.oy));
    return distance < this.r;
  }
  
  public void setNum(Integer num)
  {
    this.num = num;
  }
  
  public void setOnTouch(boolean onTouch)
  {
    this.onTouch = onTouch;
  }
  
  public void setOx(int ox)
  {
    this.ox = ox;
  }
  
  public void setOy(int oy)
  {
    this.oy = oy;
  }
  
  public void setR(float r)
  {
    this.r = r;
  }
}
