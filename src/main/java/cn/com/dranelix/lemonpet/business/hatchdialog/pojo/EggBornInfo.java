/*
 * Data holder for the result of hatching an egg: egg id and name, vote count, coin and price costs
 * with their original values, and the hatched pet's id, name, image and group id. It has plain
 * getters and setters and no checks.
 */
package cn.com.dranelix.lemonpet.business.hatchdialog.pojo;

import androidx.annotation.Keep;

@Keep
public class EggBornInfo {

 private String eggId;
 private String eggName;
 private int mineVotes;
 private int costCoin;
 /**
  * costPrice is an int while originalPrice is a double, so any comparison between them widens
  * costPrice to double.
  */
 private int costPrice;
 /**
  * HatchSuccessDialog logs this as the label of the hatch_pet_id event.
  */
 private String petId;
 private String petName;
 /**
  * HatchSuccessDialog loads this through FrescoHelper.loadDecryptedWithPlaceholder.
  */
 private String petImage;
 private int originalCoin;
 private double originalPrice;
 /**
  * HatchSuccessDialog passes this to Callback.onGoToPet when the go-to-pet button is clicked.
  */
 private String petGroupId;

 public int getCostCoin() {
  return costCoin;
 }

 public int getCostPrice() {
  return costPrice;
 }

 public String getEggId() {
  return eggId;
 }

 public String getEggName() {
  return eggName;
 }

 public int getMineVotes() {
  return mineVotes;
 }

 public int getOriginalCoin() {
  return originalCoin;
 }

 public double getOriginalPrice() {
  return originalPrice;
 }

 public String getPetGroupId() {
  return petGroupId;
 }

 public String getPetId() {
  return petId;
 }

 public String getPetImage() {
  return petImage;
 }

 public String getPetName() {
  return petName;
 }

 public void setCostCoin(int costCoin) {
  this.costCoin = costCoin;
 }

 public void setCostPrice(int costPrice) {
  this.costPrice = costPrice;
 }

 public void setEggId(String eggId) {
  this.eggId = eggId;
 }

 public void setEggName(String eggName) {
  this.eggName = eggName;
 }

 public void setMineVotes(int mineVotes) {
  this.mineVotes = mineVotes;
 }

 public void setOriginalCoin(int originalCoin) {
  this.originalCoin = originalCoin;
 }

 public void setOriginalPrice(double originalPrice) {
  this.originalPrice = originalPrice;
 }

 public void setPetGroupId(String petGroupId) {
  this.petGroupId = petGroupId;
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
}
