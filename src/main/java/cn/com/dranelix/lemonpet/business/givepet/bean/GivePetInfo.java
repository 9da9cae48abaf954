/*
 * Data holder for a pet offered by gift: price, pet id, name, image and task id, with plain
 * getters and setters and no checks.
 */
package cn.com.dranelix.lemonpet.business.givepet.bean;

import androidx.annotation.Keep;

@Keep
public class GivePetInfo {

 private double price;
 private String petId;
 private String petName;
 private String petImage;
 private int taskId;

 public String getPetId() {
  return petId;
 }

 public String getPetImage() {
  return petImage;
 }

 public String getPetName() {
  return petName;
 }

 public double getPrice() {
  return price;
 }

 public int getTaskId() {
  return taskId;
 }

 public void setPetId(String petId) {
  this.petId = petId;
 }

 public void setPetImage(String petImage) {
  this.petImage = petImage;
 }

 public void setPetName(String petName) {
  this.petName = petName;
 }

 public void setPrice(double price) {
  this.price = price;
 }

 public void setTaskId(int taskId) {
  this.taskId = taskId;
 }
}
